/*
 * Observable of a TextView's text: each subscription adds its own TextWatcher, which forwards the
 * new text from onTextChanged while b() is false, and c() removes that watcher. h() returns the
 * view's current text.
 */
package com.jakewharton.rxbinding2.c;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import c.a.t;

final class b_2 extends com.jakewharton.rxbinding2.a_2<CharSequence> {
  private final TextView a;

  b_2(TextView view) {
    a = view;
  }

  @Override protected void c(t<? super CharSequence> observer) {
    a_2 listener = new a_2(a, observer);
    // onSubscribe runs before the watcher is added, so the observer holds its handle before any
    // text event arrives.
    observer.onSubscribe(listener);
    a.addTextChangedListener(listener);
  }

  @Override protected CharSequence h() {
    return a.getText();
  }

  static final class a_2 extends io.reactivex.android.b_2 implements TextWatcher {
    private final TextView b;
    private final t<? super CharSequence> c;

    a_2(TextView view, t<? super CharSequence> observer) {
      b = view;
      c = observer;
    }

    @Override protected void c() {
      // Removes only this watcher; any other watchers on the view stay attached.
      b.removeTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (!b()) {
        c.onNext(s);
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Ignore.
    }

    @Override public void afterTextChanged(Editable editable) {
      // Ignore.
    }
  }
}
