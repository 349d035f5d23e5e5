/*
 * Dismisses the dialog, then calls the listener's video callback if a listener was set.
 */
package com.calnovan.hio.ui.audio

import android.view.View

/**
 * 点击视频会议
 */
class VideoConferencingClickListener(private val dialog: OpenVideoConferencingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        dialog.listener?.onVideoConferencingClick()
    }
}
