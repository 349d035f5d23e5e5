package com.calnovan.hio.ui.user

import android.view.View

/**
 * Opens the address list.
 */
internal class AddressManagerClickListener(private val activity: InfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        InfoActivity.callOpenAddressList(activity)
    }
}
