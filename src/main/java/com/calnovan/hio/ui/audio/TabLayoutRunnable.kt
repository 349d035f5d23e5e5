/*
 * Wraps TabLayoutHelper.setTabPadding for the file activity's tab layout in a Runnable, so the
 * call can be deferred, for instance by posting it.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.hio.common.utils.TabLayoutHelper
import kotlinx.android.synthetic.main.audio_group_file_activity.*

/**
 * Applies TabLayoutHelper to the group file tabs
 */
class TabLayoutRunnable(private val activity: AudioGroupFileActivity) : Runnable{

    override fun run() {
        TabLayoutHelper.setTabPadding(activity.mGroupFileTabLayout, activity)
    }

}
