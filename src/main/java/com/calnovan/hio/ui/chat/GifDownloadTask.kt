/*
 * Watches a GIF message download for WatchGifActivity and runs the base listener's handling first.
 * When the download completes, the GIF is loaded into the activity's image view only if filePath
 * is non-empty and the file exists; otherwise a not-found toast is shown. A failed download shows
 * a download-error toast.
 */
package com.calnovan.hio.ui.chat

import android.text.TextUtils
import android.widget.ImageView
import com.liulishuo.filedownloader.BaseDownloadTask
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.im.AttachmentDownloadListener
import java.io.File

/** WatchGifActivity 的 GIF 下载监听：下载完成后显示图片，失败时提示 */
internal class GifDownloadTask(
    private val filePath: String,
    message: IMMessage,
    private val activity: WatchGifActivity,
    private val message2: IMMessage
) : AttachmentDownloadListener(message) {

    override fun completed(task: BaseDownloadTask) {
        super.completed(task)
        // Completion alone is not trusted, so an empty path or a missing file still leads to the
        // not-found toast.
        if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
            val imageView = activity.findViewById(R.id.mGifImageView) as ImageView
            AvatarLoader.loadFileImage(activity, imageView, filePath)
        } else {
            activity.showToastById(R.string.chat_image_not_exits)
        }
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        super.error(task, e)
        activity.showToastById(R.string.chat_image_download_error)
    }
}
