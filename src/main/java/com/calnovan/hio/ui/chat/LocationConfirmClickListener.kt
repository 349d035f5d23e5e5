/*
 * Confirm button handler that returns the picked location to the caller and closes the location
 * screen.
 */
package com.calnovan.hio.ui.chat

import android.app.Activity
import android.content.Intent
import android.view.View

internal class LocationConfirmClickListener(private val activity: LocationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a location, the click does nothing and the screen stays open.
        if (activity.hasLocation) {
            val data = Intent().apply {
                putExtra("address", activity.address)
                putExtra("longitude", activity.longitude)
                putExtra("latitude", activity.latitude)
            }
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
}
