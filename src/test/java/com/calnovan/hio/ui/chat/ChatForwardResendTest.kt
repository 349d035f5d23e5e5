package com.calnovan.hio.ui.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.GridView
import com.calnovan.hio.data.entity.ContactsRecentPerson
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.constant.MsgStatusEnum
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.boundRow
import com.calnovan.hio.ui.chat.ChatUsers.Companion.dialog
import com.calnovan.hio.ui.chat.ChatUsers.Companion.openChat
import com.calnovan.hio.ui.chat.ChatUsers.Companion.row
import com.calnovan.hio.ui.contacts.ContactsSelectActivity
import com.calnovan.hio.ui.contacts.ContactsSelectAdapter
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMTextMessageBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A message of the chat forwarded to another contact, and a failed one sent again from its error mark. */
@RunWith(RobolectricTestRunner::class)
class ChatForwardResendTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDown() = users.shutDown()

    private fun rowOf(chat: ChatActivity, msgType: MsgTypeEnum, viewId: Int): View =
            row(chat.findViewById(R.id.mChatRecyclerView), chat.messages.indexOfLast { it.msgType == msgType }).findViewById(viewId)

    @Test
    fun receivedTextIsForwardedToTheContactPicked() {
        val bob = users.peer()
        val carol = users.peer()
        val alice = users.appUser()
        // carol has written before, so the picker lists her among the recent chats
        carol.chat.sendMessage(EMMessage.createTxtSendMessage("hi", alice.imId))
        await("carol's chat is stored") { RLMConversationHelper.getInstance().getConversationList().any { it.cId == carol.imId } }
        val chat = openChat(bob.imId)
        bob.chat.sendMessage(EMMessage.createTxtSendMessage("meet at three", alice.imId))
        await("the chat lists bob's text") { chat.messages.any { it.content == "meet at three" } }

        rowOf(chat, MsgTypeEnum.TXT, R.id.mContentReceiveTextView).performLongClick()
        // copy, forward, delete
        row(dialog(chat, "msg_long_click").findViewById<RecyclerView>(R.id.mDialogChooseRecyclerView), 1).performClick()
        val picker = Robolectric.buildActivity(ContactsSelectActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.ryContactsSelect)
        val rows = (list.adapter as ContactsSelectAdapter).list
        await("the picker lists carol") { rows.any { (it as? ContactsRecentPerson)?.conversationId == carol.imId } }
        boundRow(list, rows.indexOfFirst { (it as? ContactsRecentPerson)?.conversationId == carol.imId })
                .findViewById<View>(R.id.tvConstraint).performClick()
        dialog(picker, "").findViewById<View>(R.id.tvConfirm).performClick()

        await("carol receives the forwarded text") { carol.received.any { (it.body as EMTextMessageBody).text == "meet at three" } }
        assertEquals(alice.imId, carol.received.last().from)
    }

    @Test
    fun pictureWhoseUploadFailedIsSentAgainFromItsErrorMark() {
        val bob = users.peer()
        users.appUser()
        val chat = openChat(bob.imId)
        val picture = File(app.cacheDir, "${System.nanoTime()}-later.png")

        // the album hands back a picture that is not on the device (yet)
        chat.findViewById<GridView>(R.id.mAppGridView).performItemClick(null, 0, 0)
        val started = shadowOf(chat).nextStartedActivityForResult
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        await("the chat marks the picture failed") { chat.messages.any { it.msgType == MsgTypeEnum.IMAGE && it.status == MsgStatusEnum.FAIL } }

        picture.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        rowOf(chat, MsgTypeEnum.IMAGE, R.id.mErrorSendImageView).performClick()
        dialog(chat, "resend_message").findViewById<View>(R.id.mDialogResend).performClick()

        await("bob receives the picture") { bob.received.any { it.type == EMMessage.Type.IMAGE } }
        await("the chat marks the picture sent") { chat.messages.any { it.msgType == MsgTypeEnum.IMAGE && it.status == MsgStatusEnum.SUCCESS } }
        assertEquals(1, chat.messages.count { it.msgType == MsgTypeEnum.IMAGE })
    }
}
