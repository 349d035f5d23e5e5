/*
 * Click handler that passes each click to AddressActivity.triggerSave for its bound activity.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

internal class AddressBackClickListener(private val activity: AddressActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        AddressActivity.triggerSave(activity)
    }
}
