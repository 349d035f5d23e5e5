/*
 * Thumbnail click handler that launches the video watching screen for the message id from the
 * anchor view's context, just as VideoItemClickListener does.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class VideoThumbClickListener(
    private val anchorView: View, private val host: ChatAdapter2.SendVideoViewHolder,
    private val message: IMMessage, private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        anchorView.getContext()
            .startActivity(WatchVideoActivity.createIntent(anchorView.getContext(), message.msgId))
    }
}
