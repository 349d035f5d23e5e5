/*
 * Click handler that finishes the given group file activity, whichever view was clicked.
 */
package com.calnovan.hio.ui.audio

import android.view.View

/**
 * Desc 关闭页面
 */
class CloseClickListener(private val activity: AudioGroupFileActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }

}
