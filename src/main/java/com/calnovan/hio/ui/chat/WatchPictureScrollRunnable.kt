/*
 * When run, calls the activity's onPageSelected with the position fixed at construction.
 */
package com.calnovan.hio.ui.chat

internal class WatchPictureScrollRunnable(private val activity: WatchPictureActivity, private val position: Int) : Runnable {
    override fun run() {
        activity.onPageSelected(position)
    }
}
