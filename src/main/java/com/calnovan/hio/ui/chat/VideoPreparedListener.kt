/*
 * Once the player is prepared, hides the loading spinner and shows the play button; it does not
 * call start on the player, so being prepared alone does not begin playback.
 */
package com.calnovan.hio.ui.chat

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.calnovan.hio.R

class VideoPreparedListener(val activity: WatchVideoActivity) : MediaPlayer.OnPreparedListener {
    
    override fun onPrepared(mp: MediaPlayer?) {
        activity.findViewById<ProgressBar>(R.id.mWatchVideoLoadingView).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.mWatchVideoPlayView).visibility = View.VISIBLE
    }
}
