/*
 * Closes the given AddressActivity when the attached view is clicked.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

class BackClickListener2(private val activity: AddressActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
