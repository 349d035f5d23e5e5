package com.calnovan.hio.ui.user

import android.view.View

/**
 * Opens the gender dialog.
 */
internal class GenderClickListener(private val activity: InfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        InfoActivity.callShowGenderDialog(activity)
    }
}
