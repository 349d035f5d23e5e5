package com.calnovan.hio.ui.chat

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.lqr.audio.AudioPlayManager
import com.calnovan.hio.data.msg.model.IMMessage
import java.io.File

internal class VoicePlayClickListener(val outer: ChatAdapter2,
                             val filePath: String,
                             val message: IMMessage,
                             val unreadView: ImageView?,
                             val animView: ImageView) : View.OnClickListener {
    override fun onClick(v: View?) {
        outer.apply {
            // Tapping the clip that is already playing only calls stopPlay(). Another clip calls stopPlay()
            // first, then starts this file with a new callback.
            if (playingMsgId == filePath) {
                AudioPlayManager.getInstance().stopPlay()
            } else {
                AudioPlayManager.getInstance().stopPlay()
                AudioPlayManager.getInstance().startPlay(context.applicationContext,
                        Uri.fromFile(File(filePath)), AudioPlayCallback(this@VoicePlayClickListener))
            }
        }
    }

}
