/*
 * Asks the setting activity's presenter to change the pinned state of the current chat whenever
 * the switch flips.
 */
package com.calnovan.hio.ui.chat

import android.widget.CompoundButton

internal class ChatSettingCheckListener(private val activity: ChatSettingActivity) : CompoundButton.OnCheckedChangeListener {

    /**
     * isChecked is ignored, so each flip in either direction makes the same changeTop call. The
     * presenter and id are read from the activity at event time.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.mPresenter.changeTop(activity.mId)
    }
}
