/*
 * Handles a skip click by marking the ad as clicked on its activity, then navigating to the main
 * screen.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

internal class AdvertisementSkipListener(private val activity: AdvertisementActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        AdvertisementActivity.setAdClicked(activity, true)
        AdvertisementActivity.navigateToMainOf(activity)
    }
}
