/*
 * A shared click listener that does nothing when a view is clicked.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal object NoOpClickListener2 : View.OnClickListener {
  override fun onClick(v: View?) = Unit
}
