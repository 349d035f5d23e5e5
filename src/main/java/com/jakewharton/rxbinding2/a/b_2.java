/*
 * Precondition checks: a null check that throws NullPointerException with the given message, and a
 * check that the caller is running on the main looper.
 */
package com.jakewharton.rxbinding2.a;

import android.os.Looper;
import android.support.annotation.RestrictTo;

import c.a.a.c_2;
import c.a.t;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class b_2 {
  public static void a(Object value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
  }

  public static boolean a(t<?> observer) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // onSubscribe must come before onError, and the false result tells the caller to stop
      // subscribing.
      observer.onSubscribe(c_2.b());
      observer.onError(new IllegalStateException(
          "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
      return false;
    }
    return true;
  }
}
