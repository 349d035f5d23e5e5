/*
 * A click forwards a fixed id and sign-in page path to the adapter listener's second action.
 */
package com.calnovan.hio.ui.nework

import android.view.View

internal class AttendanceSignClickListener(private val adapter: RevisedWorkAdapter) :
    View.OnClickListener {
  override fun onClick(view: View?) {
    adapter.listener.onSecondAction("1", "/static/hr/mobile/kq_my_sign.html")
  }
}
