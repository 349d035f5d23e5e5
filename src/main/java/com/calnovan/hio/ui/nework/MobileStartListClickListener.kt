/*
 * A click forwards a fixed id and start-list path to the adapter listener's second action.
 */
package com.calnovan.hio.ui.nework

import android.view.View

internal class MobileStartListClickListener(private val adapter: RevisedWorkAdapter) :
    View.OnClickListener {
  override fun onClick(view: View?) {
    adapter.listener.onSecondAction("-1", "/mobiledist/#/m_approve/m_start_list?showNav=0")
  }
}
