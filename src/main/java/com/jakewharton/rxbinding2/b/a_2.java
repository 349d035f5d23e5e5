package com.jakewharton.rxbinding2.b;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.view.View;

import c.a.o;

public final class a_2 {
  /**
   * Perform an action on click.
   * <p>
   * <em>Warning:</em> The created observable uses {@link View#setOnClickListener} to observe clicks.
   * Only one observable can be used for a view at a time.
   */
  @CheckResult @NonNull
  public static o<Object> a(@NonNull View view) {
    // A null view fails here with this message, not later inside setOnClickListener.
    com.jakewharton.rxbinding2.a.b_2.a(view, "view == null");
    return new b_2(view);
  }
}
