/*
 * Opens a full-screen viewer for a chat image on click: GIF paths go to WatchGifActivity and other
 * images to WatchPictureActivity, both keyed by the message id.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.common.utils.ImageUtils2
import com.calnovan.hio.data.msg.model.IMMessage

internal class ChatImageClickListener(
    private val owner: ChatAdapter2,
    private val enabled: Boolean,
    private val path: String,
    private val message: IMMessage
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // When enabled is false, the click does nothing.
        if (enabled) {
            if (ImageUtils2.isGif(path)) {
                owner.context.startActivity(WatchGifActivity.createIntent(owner.context, message.msgId))
            } else {
                owner.context.startActivity(WatchPictureActivity.createIntent(owner.context, message.msgId))
            }
        }
    }
}
