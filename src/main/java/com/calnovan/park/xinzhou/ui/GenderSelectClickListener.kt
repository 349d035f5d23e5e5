/*
 * Toggles which of the two gender check icons is visible on each click, then asks the activity's
 * presenter to update the sex.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.ImageView
import com.calnovan.park.xinzhou.R

class GenderSelectClickListener(private val activity: MainMineSexSelectActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The male icon's visibility decides the direction: if it is visible, switch to female; in
        // any other state, switch to male.
        if (activity.findViewById<ImageView>(R.id.maleSelectedIcon).visibility == View.VISIBLE) {
            activity.findViewById<ImageView>(R.id.maleSelectedIcon).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.femaleSelectedIcon).visibility = View.VISIBLE
        } else {
            activity.findViewById<ImageView>(R.id.maleSelectedIcon).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.femaleSelectedIcon).visibility = View.GONE
        }
        // A null sexName is sent as an empty string, and 0 is passed whichever icon is now shown.
        presenterOf(activity).updateSex(0, activity.sexName ?: "", activity)
    }
}
