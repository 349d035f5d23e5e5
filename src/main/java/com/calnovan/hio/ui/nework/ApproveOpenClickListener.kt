/*
 * A click sends the same id and path as ApproveListClickListener, but through the fourth action.
 */
package com.calnovan.hio.ui.nework

import android.view.View

internal class ApproveOpenClickListener(private val adapter: RevisedWorkAdapter) :
    View.OnClickListener {
  override fun onClick(view: View?) {
    adapter.listener.onFourthAction("-1", "/mobiledist/#/m_approve/m_approve_list?showNav=0")
  }
}
