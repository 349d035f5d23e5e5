/*
 * Extends AttachmentDownloadListener for a WatchVideoActivity download. Once the base completion
 * runs, the image at path is shown in that activity's mWatchVideoImageView.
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

class WatchVideoDownloadListener(
    private val activity: WatchVideoActivity,
    private val path: String,
    message: IMMessage,
    savedMessage: IMMessage,
    notifyReceived: Boolean
) : AttachmentDownloadListener(savedMessage, notifyReceived) {

    override fun completed(task: BaseDownloadTask) {
        super.completed(task)
        // The image is loaded only when path is non-empty and the file exists; otherwise the view
        // is left unchanged.
        if (!TextUtils.isEmpty(path) && File(path).exists()) {
            with(activity.findViewById<ImageView>(R.id.mWatchVideoImageView)) {
                AvatarLoader.loadImage(activity, this, path)
            }
        }
    }

}
