/*
 * Implements a_2 on top of a plain IBinder, giving its base class the IObjectWrapper descriptor;
 * a_2.a_3.b creates it when the binder has no local a_2.
 */
package com.google.android.gms.a;

import android.os.IBinder;

import com.google.android.gms.internal.M;

public final class b_2 extends M implements a_2 {
    //~ Constructors =================================================================================

    b_2(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
