/*
 * Shows the picture of a stored image message, looked up by the message id in the launching
 * intent. If the ImageAttachment's local file exists, it is loaded straight into the ImageView.
 * Otherwise a download starts through ChatMessageSender, and its id is kept so that onDestroy can
 * pause it. createIntent builds the matching intent with the message_id extra.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import com.liulishuo.filedownloader.FileDownloader
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.attachment.ImageAttachment
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.park.base.ui.BaseActivity
import java.io.File

class WatchGifActivity : BaseActivity() {
    /**
     * -1 marks that no download was started; any other value is the id handed to FileDownloader's
     * pause on destroy.
     */
    private var downloadId = -1
    override fun getLayoutId(): Int = R.layout.chat_watch_gif_activity

    override fun initData() {
        super.initData()
        val msgId = intent.getStringExtra("message_id")
        val message = RLMMessageHelper.getInstance().getIMMessageById(msgId)
        // An unknown id or a non-image attachment leaves the screen empty and starts no download.
        if (message != null) {
            var attachment = message.attachment
            if (attachment is ImageAttachment) {
                val localUrl = attachment.localUrl
                // An empty path and a path whose file is missing both fall through to a download.
                if (!TextUtils.isEmpty(localUrl) && File(localUrl).exists()) {
                    val imageView = findViewById<ImageView>(R.id.mGifImageView)
                    AvatarLoader.load(this, imageView, localUrl)
                } else {
                    downloadId = ChatMessageSender.downloadAttachment(
                        message,
                        GifDownloadTask(localUrl, message, this, message)
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pausing only when a download was started keeps the -1 marker away from pause.
        if (downloadId != -1) {
            FileDownloader.getImpl().pause(downloadId)
        }
    }

    companion object {
        fun createIntent(context: Context, msgId: String): Intent {
            val intent = Intent(context, WatchGifActivity::class.java)
            // This key must match the one initData reads back.
            intent.putExtra("message_id", msgId)
            return intent
        }
    }
}
