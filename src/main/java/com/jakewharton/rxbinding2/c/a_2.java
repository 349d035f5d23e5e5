package com.jakewharton.rxbinding2.c;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.widget.TextView;

public final class a_2 {
  /**
   * Create an observable of character sequences for text changes on {@code view}.
   * <p>
   * <em>Warning:</em> The created observable uses {@link TextView#addTextChangedListener} to observe
   * text changes. Only one observable can be used for a view at a time.
   */
  @CheckResult @NonNull
  public static com.jakewharton.rxbinding2.a_2<CharSequence> a(@NonNull TextView view) {
    // A null view fails here with a NullPointerException carrying this message, before any watcher
    // is created.
    com.jakewharton.rxbinding2.a.b_2.a(view, "view == null");
    return new b_2(view);
  }
}
