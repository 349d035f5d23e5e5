package com.calnovan.hio.ui.user

import android.view.View

/**
 * Opens the change-mobile screen from the mobile row.
 */
internal class MobileClickListener(private val activity: InfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        InfoActivity.callOpenPassword(activity)
    }
}
