package com.calnovan.hio.ui.chat

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.openChat
import com.calnovan.hio.ui.chat.ChatUsers.Companion.receiveFile
import com.calnovan.hio.ui.chat.ChatUsers.Companion.row
import com.calnovan.testsupport.Host
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.liulishuo.filedownloader.FileDownloader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** A message received in the open chat: a text is reported read to its sender, a file opens in FilePreviewActivity, which downloads it. */
@RunWith(RobolectricTestRunner::class)
class ReceivedMessageTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDown() = users.shutDown()

    @Test
    fun receivedFileIsDownloadedInThePreview() {
        val bob = users.peer()
        val alice = users.appUser()
        val chat = openChat(bob.imId)
        val (sent, fileRow) = receiveFile(bob, alice, chat, "plan.txt", "the plan")

        fileRow().performClick()
        val started = shadowOf(chat).nextStartedActivity
        assertEquals(FilePreviewActivity::class.java.name, started.component?.className)
        val preview = Robolectric.buildActivity(FilePreviewActivity::class.java, started).setup().get()
        assertEquals(sent.name, preview.findViewById<TextView>(R.id.mName).text.toString())

        // not on the device yet: the preview offers to download it
        val button = preview.findViewById<Button>(R.id.mOpenOrDownload)
        assertEquals(app.getString(R.string.chat_file_download), button.text.toString())

        // downloaded from the file server by FileDownloader's service, then offered to be opened
        button.performClick()
        // the library hands its callbacks to the main thread at 10 ms intervals: the clock moves on while it waits
        Host.until("the preview offers to open the downloaded file", Duration.ofMillis(10)) {
            button.visibility == View.VISIBLE && button.text.toString() == app.getString(R.string.chat_file_open)
        }
        val message = chat.messages.first { it.msgType == MsgTypeEnum.FILE }
        assertEquals("the plan", File((message.attachment as FileAttachment).localUrl).readText())
        FileDownloader.getImpl().unBindService()
    }

    @Test
    fun textShownInTheChatIsReportedReadToItsSender() {
        val bob = users.peer()
        val alice = users.appUser()
        val chat = openChat(bob.imId)
        val message = EMMessage.createTxtSendMessage("did you read this?", alice.imId)
        bob.chat.sendMessage(message)
        await("the chat lists bob's text") { chat.messages.any { it.content == "did you read this?" } }

        // the row is bound as the list lays it out on screen
        row(chat.findViewById(R.id.mChatRecyclerView), chat.messages.indexOfFirst { it.content == "did you read this?" })

        await("bob hears his text was read") { bob.read.isNotEmpty() }
        assertEquals(alice.imId, bob.read.first().from)
    }
}
