/*
 * When playback finishes, makes the play button and the image view visible again and tells the
 * activity through setPlaying that it is no longer playing.
 */
package com.calnovan.hio.ui.chat

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView

import com.calnovan.hio.R

class VideoCompletionListener(val activity: WatchVideoActivity) : MediaPlayer.OnCompletionListener {
    
    override fun onCompletion(mp: MediaPlayer?) {
        activity.findViewById<ImageView>(R.id.mWatchVideoPlayView).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.mWatchVideoImageView).visibility = View.VISIBLE
        activity.setPlaying(false)
    }
}
