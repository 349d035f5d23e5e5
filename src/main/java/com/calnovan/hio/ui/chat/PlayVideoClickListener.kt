/*
 * Play-button listener for WatchVideoActivity that hides the play icon and the preview image,
 * starts the VideoView and marks the activity as playing.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import android.widget.ImageView
import android.widget.VideoView

import com.calnovan.hio.R

class PlayVideoClickListener(val activity: WatchVideoActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.findViewById<ImageView>(R.id.mWatchVideoPlayView).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.mWatchVideoImageView).visibility = View.GONE
        activity.findViewById<VideoView>(R.id.mWatchVideoView).start()
        // The activity's playing flag is set right after start, so it matches the VideoView's
        // state.
        activity.setPlaying(true)
    }
}
