/*
 * Switches the selected-sex icon between the two options and then asks the presenter to save the
 * activity's current sex name.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.ImageView
import com.calnovan.park.xinzhou.R

class SexSelectClickListener(private val activity: MainMineSexSelectActivity)
    : View.OnClickListener {

    override fun onClick(view: View) {
        // If the female icon is visible, the male icon is shown and the female one hidden; any
        // other state, including both icons hidden, selects female.
        if (activity.findViewById<ImageView>(R.id.femaleSelectedIcon).visibility == View.VISIBLE) {
            activity.findViewById<ImageView>(R.id.maleSelectedIcon).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.femaleSelectedIcon).visibility = View.GONE
        } else {
            activity.findViewById<ImageView>(R.id.maleSelectedIcon).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.femaleSelectedIcon).visibility = View.VISIBLE
        }
        val presenter = presenterOf(activity)
        val sex = activity.sexName
        // sexName is read after the icons have been toggled, and a null value is sent as an empty
        // string with type 1.
        presenter.updateSex(1, sex ?: "", activity)
    }
}
