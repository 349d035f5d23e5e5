/*
 * A click reports item type 1 to the adapter listener, passing the funnel entry's right title.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.calnovan.hio.data.nework.RevisedWorkFunnelVO

internal class FunnelClickListener(
  private val adapter: RevisedWorkAdapter,
  private val descFunnelVO: RevisedWorkFunnelVO
) : View.OnClickListener {
  override fun onClick(view: View?) {
    adapter.listener.onItemClick(1, descFunnelVO.rightTitle)
  }
}
