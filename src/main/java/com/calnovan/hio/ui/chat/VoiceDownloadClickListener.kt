/*
 * Click listener for a voice message that is still downloading, which only shows a toast saying
 * the download is in progress.
 */
package com.calnovan.hio.ui.chat

import android.view.View

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ToastUtils

internal class VoiceDownloadClickListener(private val owner: ChatAdapter2)
    : View.OnClickListener {
    override fun onClick(view: View) {
        ToastUtils.showToastRes(owner.context, R.string.chat_voice_downloading)
    }
}
