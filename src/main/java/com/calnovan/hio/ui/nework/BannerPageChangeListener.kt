package com.calnovan.hio.ui.nework

import android.support.v4.view.ViewPager

/**
 * Remembers the page the user swiped to and moves the indicator highlight with it.
 */
internal class BannerPageChangeListener(private val banner: ZoomViewPagerBanner) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        banner.selectedIndex = position
        banner.highlightIndicator(position)
    }
}
