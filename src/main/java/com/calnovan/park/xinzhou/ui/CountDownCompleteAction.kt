package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Action as a_2

internal class CountDownCompleteAction(private val activity: AdvertisementActivity) : a_2 {

    override fun run() {
        // A clicked ad skips the navigation to the main screen.
        if (!AdvertisementActivity.isAdClicked(activity)) {
            AdvertisementActivity.navigateToMainOf(activity)
        }
    }

}
