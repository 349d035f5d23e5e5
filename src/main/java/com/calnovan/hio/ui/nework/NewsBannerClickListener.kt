/*
 * Opens the news entry at the tapped banner position via the first action, passing its id and web
 * URL. statusList must hold a RevisedWorkListNewsVO at that index, or the lookup or cast throws.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.nework.RevisedWorkListNewsVO

internal class NewsBannerClickListener(
  private val adapter: RevisedWorkAdapter,
  private val statusList: MutableList<Any>
) : ZoomViewPagerBanner.OnItemClickListener {
  override fun onItemClickListener(position: Int) {
    adapter.listener.onFirstAction(
        (statusList[position] as RevisedWorkListNewsVO).sid,
        (statusList[position] as RevisedWorkListNewsVO).webUrl
    )
  }
}
