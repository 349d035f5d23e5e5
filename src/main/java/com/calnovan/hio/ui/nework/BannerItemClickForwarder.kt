/*
 * Relays item clicks to the listener currently set on the given ZoomViewPagerBanner.
 */
package com.calnovan.hio.ui.nework

class BannerItemClickForwarder(private val banner: ZoomViewPagerBanner) : ZoomViewPagerBanner.OnItemClickListener {
    /**
     * Does nothing while the banner's listener is null.
     */
    override fun onItemClickListener(position: Int) {
        (banner.listener)?.onItemClickListener(position)
    }
}
