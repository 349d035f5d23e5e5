package com.calnovan.hio.ui.chat

import android.Manifest
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.GridView
import com.calnovan.hio.ChatType
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.constant.MsgStatusEnum
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.disk.CloudChatSendFileActivity
import com.calnovan.hio.ui.disk.CloudItemClickActivity
import com.calnovan.hio.ui.disk.DiskUser
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sending a file of the personal disk into a 1:1 chat from the chat's file button: the other user receives it. */
@RunWith(RobolectricTestRunner::class)
class ChatDiskFileTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDown() = users.shutDown()

    @Test
    fun diskFileSentFromTheChatReachesTheOtherUser() {
        val bob = users.peer()
        users.appUser()
        val sid = DiskUser(loggedIn = true).upload("slides.pptx", "quarterly slides".toByteArray())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val chatScreen = Robolectric.buildActivity(ChatActivity::class.java,
                ChatActivity.createIntent(app, bob.imId, ChatType.SINGLE.value)).setup().visible()
        val chat = chatScreen.get()

        val apps = chat.findViewById<GridView>(R.id.mAppGridView)
        apps.performItemClick(null, 3, 3)
        await("the send file dialog") { chat.supportFragmentManager.findFragmentByTag("send_file") != null }
        (chat.supportFragmentManager.findFragmentByTag("send_file") as DialogFragment).view!!
                .findViewById<View>(R.id.mDialogSendDiskFileView).performClick()

        val toSend = shadowOf(chat).nextStartedActivityForResult
        assertEquals(CloudChatSendFileActivity::class.java.name, toSend.intent.component!!.className)
        val send = Robolectric.buildActivity(CloudChatSendFileActivity::class.java, toSend.intent).setup().visible().get()
        val storages = send.findViewById<RecyclerView>(R.id.mFilelistRv)
        await("the storages") { shownNames(storages, R.id.mCloudItemName).isNotEmpty() }
        storages.getChildAt(0).performClick()
        val picked = shadowOf(send).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CloudItemClickActivity::class.java, picked.intent).setup().visible().get()
        fun rows() = picker.supportFragmentManager.fragments.last().view!!.findViewById<RecyclerView>(R.id.mMoveFragmentRv)
        await("the disk's files") { shownNames(rows()) == listOf("slides.pptx") }
        rows().getChildAt(0).findViewById<View>(R.id.mdian).performClick()
        picker.findViewById<View>(R.id.mCloudSend).performClick()
        shadowOf(send).receiveResult(picked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(chat).receiveResult(toSend.intent, shadowOf(send).resultCode, shadowOf(send).resultIntent)

        await("bob receives the file") { bob.received.isNotEmpty() }
        val message = bob.received.single()
        assertEquals("3006", message.getStringAttribute("moduleType"))
        val param = JSONObject(message.getStringAttribute("param"))
        assertEquals(listOf("slides.pptx", sid), listOf(param.getString("fileName"), param.getString("fileId")))
        await("the chat marks the file sent") { chat.messages.any { it.status == MsgStatusEnum.SUCCESS } }
        chatScreen.pause().stop().destroy()
    }
}
