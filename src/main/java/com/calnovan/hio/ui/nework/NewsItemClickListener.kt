/*
 * A click opens one bound news entry by passing its id and web URL to the adapter listener's first
 * action.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.calnovan.hio.data.nework.RevisedWorkListNewsVO

internal class NewsItemClickListener(
  private val adapter: RevisedWorkAdapter,
  private val descNewsVO: RevisedWorkListNewsVO
) : View.OnClickListener {
  override fun onClick(view: View?) {
    adapter.listener.onFirstAction(descNewsVO.sid, descNewsVO.webUrl)
  }
}
