package com.valrezo.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Reads the meeting values kept in the app's shared preferences: plain strings, and objects
 * stored as Base64 of their serialized form.
 */
public class SharedPreferenceUtil {
    private static final String FILE_NAME = "conference_share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /** The object stored under key, or null when there is none or it cannot be read. */
    public static Object get(Context context, String key) {
        String encoded = prefs(context).getString(key, null);
        if (encoded == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
