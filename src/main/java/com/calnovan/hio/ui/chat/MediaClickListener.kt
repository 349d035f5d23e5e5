/*
 * Opens the viewer for a tapped image message, keyed by the message id. WatchGifActivity is used
 * when ImageUtils2 reports the file path as a GIF, and WatchPictureActivity for anything else.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.common.utils.ImageUtils2
import com.calnovan.hio.data.msg.model.IMMessage

/** ChatAdapter2 图片消息点击：GIF 打开 WatchGifActivity，其余打开 WatchPictureActivity */
internal class MediaClickListener constructor(
    private val adapter: ChatAdapter2,
    private val enabled: Boolean,
    private val filePath: String?,
    private val message: IMMessage
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A listener built with enabled false ignores every click.
        if (enabled) {
            if (ImageUtils2.isGif(filePath)) {
                adapter.context.startActivity(WatchGifActivity.createIntent(adapter.context, message.msgId))
            } else {
                adapter.context.startActivity(WatchPictureActivity.createIntent(adapter.context, message.msgId))
            }
        }
    }
}
