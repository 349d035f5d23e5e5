/*
 * Opens the font size settings screen from the common settings activity, using the intent built by
 * FontSizeSettingActivity.createIntent.
 */
package com.calnovan.hio.ui.setting

import android.view.View

internal class FontSizeSettingClickListener(private val activity: SettingCommonActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivity(FontSizeSettingActivity.createIntent(activity))
    }
}
