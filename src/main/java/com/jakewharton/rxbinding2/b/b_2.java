/*
 * Observable of view clicks: subscribing on the main thread installs a listener that emits a
 * shared INSTANCE for each click while b() is false, and c() clears the view's click listener.
 */
package com.jakewharton.rxbinding2.b;

import android.view.View;

import c.a.o;
import c.a.t;

final class b_2 extends o<Object> {
  private final View a;

  b_2(View view) {
    a = view;
  }

  @Override protected void b(t<? super Object> observer) {
    if (!com.jakewharton.rxbinding2.a.b_2.a(observer)) {
      return;
    }
    a_2 listener = new a_2(a, observer);
    // The observer receives its handle before the listener goes live, so no click can arrive
    // before onSubscribe.
    observer.onSubscribe(listener);
    a.setOnClickListener(listener);
  }

  static final class a_2 extends io.reactivex.android.b_2 implements View.OnClickListener {
    private final View b;
    private final t<? super Object> c;

    a_2(View view, t<? super Object> observer) {
      b = view;
      c = observer;
    }

    @Override protected void c() {
      b.setOnClickListener(null);
    }

    @Override public void onClick(View view) {
      if (!b()) {
        c.onNext(com.jakewharton.rxbinding2.a.a_2.INSTANCE);
      }
    }
  }
}
