package com.calnovan.park.xinzhou.ui

import android.widget.TextView
import com.calnovan.park.xinzhou.R
import io.reactivex.functions.Consumer

internal class AdvertisementCountdownConsumer(private val activity: AdvertisementActivity) : Consumer<Long> {

    override fun accept(aLong: Long) {
        val tvSkipAdvertisement = activity.findViewById<TextView>(R.id.tvSkipAdvertisement)
        // Counts down from the activity's countdown length, for example tick 1 of 3 shows 2.
        tvSkipAdvertisement.text = activity.resources.getString(R.string.main_advertisement_count_down, AdvertisementActivity.getCountDownSeconds(activity) - aLong)
    }
}
