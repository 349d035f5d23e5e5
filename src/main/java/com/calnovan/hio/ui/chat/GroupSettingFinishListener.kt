package com.calnovan.hio.ui.chat

import android.view.View

/**
 * On tap, asks the group settings activity to show its choose-picture dialog.
 */
class GroupSettingFinishListener(private val mActivity: GroupSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        mActivity.showChoosePictureDialog()
    }
}
