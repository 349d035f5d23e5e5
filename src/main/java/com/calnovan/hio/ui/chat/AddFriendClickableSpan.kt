/*
 * A clickable text span that opens the contact invite screen for the user id in an add-friend
 * attachment. It draws the text in the app's blue with no underline.
 */
package com.calnovan.hio.ui.chat

import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.attachment.AddFriendAttachment
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.ui.contacts.ContactsInviteActivity

class AddFriendClickableSpan(
        private val anchorView: View,
        private val attachment: MsgAttachment
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val context = anchorView.context
        // attachment must be an AddFriendAttachment; any other MsgAttachment makes this cast throw
        // when the span is tapped.
        val userId = (attachment as AddFriendAttachment).userId
        context.startActivity(ContactsInviteActivity.createIntent(context, imUserId = userId))
    }

    override fun updateDrawState(ds: TextPaint?) {
        ds?.color = ContextCompat.getColor(anchorView.context, R.color.app_blue)
        ds?.isUnderlineText = false
    }
}
