/*
 * A click forwards a fixed id and approval-list path to the adapter listener's third action.
 */
package com.calnovan.hio.ui.nework

import android.view.View

internal class ApproveListClickListener(private val adapter: RevisedWorkAdapter) :
    View.OnClickListener {
  override fun onClick(view: View?) {
    adapter.listener.onThirdAction("-1", "/mobiledist/#/m_approve/m_approve_list?showNav=0")
  }
}
