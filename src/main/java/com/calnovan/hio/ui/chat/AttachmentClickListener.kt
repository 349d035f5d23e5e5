/*
 * Handles a tap on a system-command chat row by passing it to the chat adapter's msgListener. It
 * acts only when the message's openStatus is 1 or 2. A course attachment goes to onMsgClick with
 * the row position, and a message with moduleType "10004" has its mobileUrl sent to
 * onMsgStringAction.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.attachment.MyCourseAttachment
import com.calnovan.hio.data.msg.model.IMMessage
import org.json.JSONObject

internal class AttachmentClickListener(private val holder: ChatAdapter.SysCmdViewHolder,
                                       private val attachment: MsgAttachment?,
                                       private val message: IMMessage,
                                       private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (attachment is MyCourseAttachment) {
            if (message.openStatus == 1 || message.openStatus == 2) {
                holder.chatAdapter.msgListener?.onMsgClick(position, attachment)
            }
        } else if (message.moduleType == "10004") {
            if (message.openStatus == 1 || message.openStatus == 2) {
                // The extension text is parsed on every tap, and a JSONException from text that is
                // not valid JSON is not caught here.
                val jsonObject = JSONObject(message.extension)
                if (jsonObject.has("mobileUrl") && jsonObject.has("tendId")) {
                    val url = jsonObject.getString("mobileUrl")
                    jsonObject.getString("tendId")
                    // The url is forwarded only when both mobileUrl and tendId are present.
                    holder.chatAdapter.msgListener?.onMsgStringAction(url)
                }
            }
        }
    }
}
