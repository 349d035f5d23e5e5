/*
 * Closes the conferencing dialog without calling its listener, unlike the video and speech
 * buttons.
 */
package com.calnovan.hio.ui.audio

import android.view.View

/**
 * 点击取消
 */
class CancelClickListener(private val dialog : OpenVideoConferencingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
