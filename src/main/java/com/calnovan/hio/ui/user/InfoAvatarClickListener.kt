/*
 * Any click on its view opens InfoActivity's birthday picker for the given activity.
 */
package com.calnovan.hio.ui.user

import android.view.View

internal class InfoAvatarClickListener(private val activity: InfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        InfoActivity.callShowBirthdayPicker(activity)
    }

}
