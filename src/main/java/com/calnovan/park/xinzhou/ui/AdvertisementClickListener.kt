/*
 * Handles a tap on the advertisement: it marks the ad as clicked on the activity, then opens the
 * main screen with the ad's URL. Setting the flag first makes AdvertisementCountdownFilter drop
 * any further countdown ticks.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.router.ParkRouter

internal class AdvertisementClickListener(private val activity: AdvertisementActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        AdvertisementActivity.setAdClicked(activity, true)
        ParkRouter.openMainWithUrl(activity, AdvertisementActivity.getAdUrl(activity))
    }

}
