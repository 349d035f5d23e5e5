/*
 * Tracks the video attachment download for WatchVideoActivity and updates it after the base
 * listener has handled each outcome. When the download finishes, the video plays if the file at
 * filePath exists; otherwise only the loading spinner is hidden. When the download fails, the
 * spinner is hidden and an error toast is shown.
 */
package com.calnovan.hio.ui.chat

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import com.liulishuo.filedownloader.BaseDownloadTask
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.im.AttachmentDownloadListener
import java.io.File

class WatchVideoDownloadTask(private val activity: WatchVideoActivity, private val filePath: String, private val message: IMMessage, imMessage: IMMessage) : AttachmentDownloadListener(imMessage) {

    override fun completed(task: BaseDownloadTask) {
        super.completed(task)
        // Completion alone does not start playback: the path must be non-empty and the file must
        // be on disk, or the screen is left without a spinner or a video.
        if (TextUtils.isEmpty(filePath) || !File(filePath).exists()) {
            val loadingView = activity.findViewById<ProgressBar>(R.id.mWatchVideoLoadingView)
            loadingView.visibility = View.GONE
        } else {
            activity.playVideo(filePath)
        }
    }

    /**
     * After a failure the spinner is always hidden, so the screen does not stay in its loading
     * state.
     */
    override fun error(task: BaseDownloadTask, e: Throwable) {
        super.error(task, e)
        val loadingView = activity.findViewById<ProgressBar>(R.id.mWatchVideoLoadingView)
        loadingView.visibility = View.GONE
        activity.showToastById(R.string.chat_video_download_error)
    }
}
