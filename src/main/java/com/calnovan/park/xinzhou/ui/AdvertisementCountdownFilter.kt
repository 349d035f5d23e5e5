/*
 * Lets countdown ticks through only while the advertisement has not been clicked; the tick value
 * itself is ignored.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Predicate

internal class AdvertisementCountdownFilter(private val activity: AdvertisementActivity) : Predicate<Long> {

    override fun test(aLong: Long): Boolean {
        return !AdvertisementActivity.isAdClicked(activity)
    }
}
