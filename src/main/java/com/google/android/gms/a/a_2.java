/*
 * Defines a binder interface registered under the "com.google.android.gms.dynamic.IObjectWrapper"
 * descriptor. Its nested stub class registers itself under that descriptor. A static converter
 * turns an IBinder into an a_2, using the same descriptor to decide between the in-process object
 * and a b_2 proxy.
 */
package com.google.android.gms.a;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.N;

public interface a_2 extends IInterface {
    //~ Inner Classes ================================================================================

    static class a_3 extends N implements a_2 {
        //~ Constructors =============================================================================

        public a_3() {
            // Registering under the descriptor lets queryLocalInterface in b return this object
            // directly when caller and stub share a process.
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        // Returns the local implementation if the binder lives in this process, otherwise a proxy.
        public static a_2 b(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return (queryLocalInterface instanceof a_2) ? (a_2) queryLocalInterface : new b_2(binder);
        }
    }
}
