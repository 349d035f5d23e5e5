package com.calnovan.hio.ui.chat

import android.support.v4.view.ViewPager

class WatchPicturePageListener(private val activity: WatchPictureActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * onPageSelected sets loaded. The first settled frame (offset 0) after that calls
     * the activity's onPageSelected once, then clears the flag so later settled frames don't repeat the call.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffset == 0.toFloat() && activity.loaded) {
            activity.loaded = false
            activity.onPageSelected(position)
        }
    }

    override fun onPageSelected(position: Int) {
        activity.loaded = true
    }

}
