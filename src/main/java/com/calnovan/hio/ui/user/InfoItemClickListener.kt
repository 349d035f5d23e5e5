/*
 * A click handler that starts the profession edit on InfoActivity.
 */
package com.calnovan.hio.ui.user

import android.view.View

internal class InfoItemClickListener(private val activity: InfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        InfoActivity.callEditProfession(activity)
    }
}
