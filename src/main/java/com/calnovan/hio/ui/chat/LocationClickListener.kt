/*
 * Opens LocationActivity at a message's coordinates on tap. A latitude or a longitude of exactly
 * 0.0 counts as no location, and the tap then does nothing.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal class LocationClickListener(private val outer: ChatAdapter2, private val latitude: Double, private val longitude: Double) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (latitude != 0.toDouble() && longitude != 0.toDouble()) {
            val intent = LocationActivity.newIntent(outer.context, latitude, longitude)
            outer.context.startActivity(intent)
        }
    }
}
