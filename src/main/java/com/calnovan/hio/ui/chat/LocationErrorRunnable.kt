/*
 * Shows the location error string from the resources through LocationActivity.showLocationError,
 * using the activity held by the listener.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.R

class LocationErrorRunnable(private val listener: LocationActivity.LocationListener) : Runnable {

    override fun run() {
        val activity = listener.activity
        val errorMsg = activity.getString(R.string.error_location_error)
        LocationActivity.showLocationError(activity, errorMsg)
    }

}
