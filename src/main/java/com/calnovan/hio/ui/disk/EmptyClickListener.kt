/*
 * Shared click listener whose onClick does nothing.
 */
package com.calnovan.hio.ui.disk

import android.view.View

object EmptyClickListener: View.OnClickListener {

  override fun onClick(v: View?) { }
}
