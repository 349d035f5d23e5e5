/*
 * Plays a video message full-screen. initData looks the message up by the id in the intent and
 * finishes when none is found; for a video attachment it shows the thumbnail, downloading it first
 * when missing, shows the loading view, and either plays the local file or downloads it through
 * WatchVideoDownloadTask. playVideo sets the source and registers the prepared, completion and
 * error listeners without starting playback, and the lifecycle methods pause, resume and stop the
 * view.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.attachment.VideoAttachment
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.chat_watch_video_activity.*
import java.io.File

class WatchVideoActivity : BaseActivity() {

    private var prepared: Boolean = false

    private var downloadTaskId: Int = -1

    /** Set by the play button and cleared when playback ends. */
    private var playing = false

    internal fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    override fun getLayoutId(): Int = R.layout.chat_watch_video_activity

    override fun initData() {
        super.initData()
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val messageId = intent.getStringExtra("message_id")
        val message = RLMMessageHelper.getInstance().getIMMessageById(messageId)
        if (message != null) {
            val attachment = message.attachment
            if (attachment is VideoAttachment) {
                val path = attachment.localUrl
                var thumbnailPath = attachment.thumbnailLocalPath
                // The thumbnail is downloaded when its path is empty or its file is gone;
                // otherwise it is loaded from disk.
                if (TextUtils.isEmpty(thumbnailPath) || !File(thumbnailPath).exists()) {
                    ChatMessageSender.downloadAttachment(message, WatchVideoDownloadListener(this, thumbnailPath, message, message, true), true)
                } else {
                    AvatarLoader.loadImage(this@WatchVideoActivity, mWatchVideoImageView, thumbnailPath)
                }
                mWatchVideoLoadingView.visibility = View.VISIBLE
                // The same rule applies to the video itself: a missing file triggers a download
                // instead of immediate playback.
                if (TextUtils.isEmpty(path) || !File(path).exists()) {
                    ChatMessageSender.downloadAttachment(message, WatchVideoDownloadTask(this@WatchVideoActivity, path, message, message))
                } else {
                    playVideo(path)
                }
                mWatchVideoPlayView.setOnClickListener(PlayVideoClickListener(this))
            }
        } else {
            finish()
        }
    }

    internal fun playVideo(localUrl: String) {
        mWatchVideoView.setVideoPath(localUrl)
        mWatchVideoView.setOnPreparedListener(VideoPreparedListener(this))
        mWatchVideoView.setOnCompletionListener(VideoCompletionListener(this))
        mWatchVideoView.setOnErrorListener(VideoErrorListener(this))
    }

    /**
     * stopPlayback runs after super.onDestroy and releases the video view's player.
     */
    override fun onDestroy() {
        super.onDestroy()
        mWatchVideoView.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        mWatchVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mWatchVideoView.resume()
    }

    companion object {

        /**
         * The key must match the one initData reads; an id with no stored message finishes the
         * activity.
         */
        fun createIntent(context: Context, messageId: String): Intent {
            val intent = Intent(context, WatchVideoActivity::class.java)
            intent.putExtra("message_id", messageId)
            return intent
        }

    }

}
