/*
 * Dismisses the dialog first, then calls the listener's speech callback. With no listener set, the
 * tap just closes the dialog.
 */
package com.calnovan.hio.ui.audio

import android.view.View

/**
 * 点击语音会议
 */
class SpeechConferencingClickListener(private val dialog : OpenVideoConferencingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        dialog.listener?.onSpeechConferencingClick()
    }
}
