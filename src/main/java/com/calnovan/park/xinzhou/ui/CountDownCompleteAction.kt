/*
 * When the countdown finishes, opens the main screen for the given activity unless its ad was
 * clicked.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Action

internal class CountDownCompleteAction(private val activity: AdvertisementActivity) : Action {

    override fun run() {
        if (!AdvertisementActivity.isAdClicked(activity)) {
            AdvertisementActivity.navigateToMainOf(activity)
        }
    }

}
