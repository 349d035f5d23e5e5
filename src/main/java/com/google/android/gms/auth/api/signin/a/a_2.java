/*
 * Reads the stored Google sign-in account from the "com.google.android.gms.signin" preferences
 * through one shared instance per process. a() first reads the account id stored under
 * "defaultGoogleSignInAccount". It then reads the serialized account under
 * "googleSignInAccount:<id>" and parses it with GoogleSignInAccount.a. A missing id, a missing
 * entry or a JSON error each yield null. A static lock guards creating the instance and an
 * instance lock guards each preference read.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.C;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public final class a_2 {
    /**
     * Created lazily by a(Context) under lock a and then reused for every later call.
     */
    private static a_2 b;
    private static final Lock a = new ReentrantLock();

    private final Lock c = new ReentrantLock();
    private final SharedPreferences d;

    private a_2(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        d = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    private GoogleSignInAccount a(String accountId) {
        // A null or empty id skips the preference lookup and returns null.
        if (TextUtils.isEmpty(accountId)) {
           return null;
        }
        String serializedAccount = b(a("googleSignInAccount", accountId));
        if (serializedAccount != null) {
            try {
                return GoogleSignInAccount.a(serializedAccount);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public static a_2 a(Context applicationContext) {
        C.a(applicationContext);
        a.lock();
        try {
            // Only the first caller's context is used; contexts passed on later calls are ignored
            // apart from the null check.
            if (b == null) {
                // Stores the application context rather than the passed one, so the shared
                // instance does not keep the caller's context.
                b = new a_2(applicationContext.getApplicationContext());
            }
            a_2 signInCache = b;
            return signInCache;
        } finally {
            a.unlock();
        }
    }

    private static String a(String dataName, String serviceName) {
        // String.valueOf turns null into "null", matching what append writes; the capacity is the
        // exact result length, e.g. "googleSignInAccount" (19) + ":" (1) + "12345" (5) = 25.
        int length = String.valueOf(dataName).length();
        int length2 = ":".length();
        return new StringBuilder((((length + length2) + String.valueOf(serviceName).length()))).append(dataName).append(":").append(serviceName).toString();
    }

    private String b(String name) {
        this.c.lock();
        try {
            return this.d.getString(name, null);
        } finally {
            this.c.unlock();
        }
    }

    public GoogleSignInAccount a() {
        return a(b("defaultGoogleSignInAccount"));
    }
}
