/*
 * On any playback error it shows one fixed toast and returns true, which marks the error as
 * handled so MediaPlayer does not go on to call the completion listener.
 */
package com.calnovan.hio.ui.chat

import android.media.MediaPlayer

import com.calnovan.hio.R

class VideoErrorListener(val activity: WatchVideoActivity) : MediaPlayer.OnErrorListener {
    
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        activity.showToastById(R.string.chat_video_play_error)
        return true
    }
}
