/*
 * Handles playback events for one voice clip started by VoicePlayClickListener, working through
 * the adapter's shared playingMsgId, which holds the file path of the clip now playing. onStart
 * sets that id and starts the clip's frame animation. onStop and onComplete clear the id and
 * rewind the animation.
 */
package com.calnovan.hio.ui.chat

import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.view.View
import com.calnovan.hio.im.ChatMessageSender

class AudioPlayCallback internal constructor(private val holder: VoicePlayClickListener) : com.lqr.audio.IAudioPlayListener {

    override fun onStop(uri: Uri) {
        with(holder.outer) {
            playingMsgId = null
            val background = holder.animView.background
            if (background is AnimationDrawable) {
                background.stop()
                // Selecting frame 0 after stop() shows the icon at rest instead of freezing on
                // whichever frame was up.
                background.selectDrawable(0)
            }
        }
    }

    /**
     * Does the same reset as onStop().
     */
    override fun onComplete(uri: Uri) {
        with(holder.outer) {
            playingMsgId = null
            val background = holder.animView.background
            if (background is AnimationDrawable) {
                background.stop()
                background.selectDrawable(0)
            }
        }
    }

    override fun onStart(uri: Uri) {
        //开始播放
        with(holder.outer) {
            playingMsgId = holder.filePath
            // Only a message that isReceived accepts is marked read, flagged as listened and sent
            // a receipt; the unread dot is hidden only when the row has one.
            if (isReceived(holder.message)) {
                ChatMessageSender.markMessageRead(holder.message.msgId)
                holder.message.isListened = true
                if (holder.unreadView != null) {
                    holder.unreadView.visibility = View.GONE
                }
                sendReadReceipt(holder.message)
            }
            if (holder.animView.background is AnimationDrawable) {
                (holder.animView.background as AnimationDrawable).start()
            }
        }
    }
}
