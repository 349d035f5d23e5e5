package com.calnovan.hio.ui.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.MediaItem
import com.calnovan.hio.data.msg.constant.MsgStatusEnum
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.dialog
import com.calnovan.hio.ui.chat.ChatUsers.Companion.openChat
import com.calnovan.hio.ui.chat.ChatUsers.Companion.row
import com.fenmelix.sdk.core.bean.messgae.EMFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMImageMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMLocationMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMNormalFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMVideoMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMVoiceMessageBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

/** Attachments sent from ChatActivity: uploaded to the IM file stand-in, then the message reaches the other user. */
@RunWith(RobolectricTestRunner::class)
class ChatAttachmentTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var bob: ChatUsers.Peer
    private lateinit var chat: ChatActivity

    @After
    fun shutDown() = users.shutDown()

    /** bob, then the app's user in the chat with him. */
    private fun chatWithBob() {
        bob = users.peer()
        users.appUser()
        chat = openChat(bob.imId)
    }

    /** Taps the entry of the chat's app panel: album, take picture, position, file, meeting. */
    private fun tapApp(position: Int) {
        chat.findViewById<GridView>(R.id.mAppGridView).performItemClick(null, position, position.toLong())
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Answers the screen the chat started for a result, as the picker would. */
    private fun answer(requestCode: Int, data: Intent) {
        val started = shadowOf(chat).nextStartedActivityForResult
        assertEquals(requestCode, started.requestCode)
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    private fun file(name: String, bytes: ByteArray) = File(app.cacheDir, "${System.nanoTime()}-$name").apply { writeBytes(bytes) }

    private fun png(): ByteArray =
            ByteArrayOutputStream().also { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** The next screen of that class the app started, made as Android makes it. */
    private fun <T : Activity> opened(screen: Class<T>): T {
        val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == screen.name }
        return Robolectric.buildActivity(screen, started).setup().get()
    }

    /** The attachment as the file stand-in hands it out again (the message's download url, on the IM rest server). */
    private fun downloaded(body: EMFileMessageBody): ByteArray {
        val url = body.remoteUrl!!
        assertTrue(url, url.contains("disk/fs/fileOperation/downloadByFileId?fileUrl="))
        val reply = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
        assertEquals(url, 200, reply.code())
        return reply.body()!!.bytes()
    }

    /** The body of the message of that type bob receives, once the chat marks it sent. */
    private fun receivedByBob(type: EMMessage.Type, listed: MsgTypeEnum): Any? {
        await("bob receives the $type message") { bob.received.any { it.type == type } }
        await("the chat marks the $listed message sent") { chat.messages.any { it.msgType == listed && it.status == MsgStatusEnum.SUCCESS } }
        return bob.received.first { it.type == type }.body
    }

    @Test
    fun fileChosenFromTheFilePanelIsUploadedAndSent() {
        chatWithBob()
        val report = file("report.txt", "quarterly numbers".toByteArray())

        tapApp(3)
        dialog(chat, "send_file").findViewById<Button>(R.id.mDialogSendFileView).performClick()
        answer(103, Intent().setData(Uri.fromFile(report)))

        val body = receivedByBob(EMMessage.Type.FILE, MsgTypeEnum.FILE) as EMNormalFileMessageBody
        assertEquals(report.name, body.fileName)
        assertArrayEquals(report.readBytes(), downloaded(body))
    }

    @Test
    fun pictureFromTheAlbumIsUploadedWithItsThumbnailAndSent() {
        chatWithBob()
        val picture = file("photo.png", png())

        tapApp(0)
        answer(101, Intent().setData(Uri.fromFile(picture)))

        val body = receivedByBob(EMMessage.Type.IMAGE, MsgTypeEnum.IMAGE) as EMImageMessageBody
        assertArrayEquals(picture.readBytes(), downloaded(body))
        assertTrue(body.thumbnailRemotePath, body.thumbnailRemotePath!!.contains("fileUrl="))
    }

    @Test
    fun pictureSentShowsInTheChatSettingsPicturesAndVideos() {
        chatWithBob()
        tapApp(0)
        answer(101, Intent().setData(Uri.fromFile(file("photo.png", png()))))
        receivedByBob(EMMessage.Type.IMAGE, MsgTypeEnum.IMAGE)

        chat.findViewById<View>(R.id.mActionMenuImage).performClick()
        val settings = opened(ChatSettingActivity::class.java)
        await("the settings are loaded") { settings.findViewById<View>(R.id.mChatSettingPicture).hasOnClickListeners() }
        settings.findViewById<View>(R.id.mChatSettingPicture).performClick()
        val media = opened(PictureAndVideoActivity::class.java)

        val list = media.findViewById<RecyclerView>(R.id.mPictureAndVideoRecyclerView)
        await("the picture is listed") { (0 until list.adapter!!.itemCount).any { list.adapter!!.getItemViewType(it) == MediaItem.PICTURE } }
        val position = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == MediaItem.PICTURE }
        await("the picture is drawn") { row(list, position).findViewById<ImageView>(R.id.mPictureAndVideoImageView).drawable is BitmapDrawable }
    }

    @Test
    fun videoRecordedWithTheCameraIsUploadedWithItsThumbnailAndSent() {
        chatWithBob()
        val thumbnail = file("first-frame.png", png())
        val video = file("clip.mp4", "not really a movie".toByteArray())

        tapApp(1)
        // what the recording screen hands back: the first frame and the video
        answer(102, Intent().putExtra("path", thumbnail.path).putExtra("url", video.path))

        val body = receivedByBob(EMMessage.Type.VIDEO, MsgTypeEnum.VIDEO) as EMVideoMessageBody
        assertArrayEquals(video.readBytes(), downloaded(body))
        assertTrue(body.thumbnailRemotePath, body.thumbnailRemotePath!!.contains("fileUrl="))
    }

    @Test
    fun recordedVoiceIsUploadedAndSentWithItsLength() {
        chatWithBob()
        val voice = file("voice.amr", "#!AMR\n voice".toByteArray())

        // what the recorder hands the chat's record listener when the finger lifts after three seconds
        RecordAudioPopup(chat).onFinish(Uri.fromFile(voice), 3)

        val body = receivedByBob(EMMessage.Type.VOICE, MsgTypeEnum.VOICE) as EMVoiceMessageBody
        assertEquals(3, body.duration)
        assertArrayEquals(voice.readBytes(), downloaded(body))
    }

    @Test
    fun placePickedOnTheMapIsSentAsALocation() {
        chatWithBob()

        tapApp(2)
        answer(104, Intent().putExtra("address", "No. 1 Park Road").putExtra("latitude", 31.2).putExtra("longitude", 121.5))

        val body = receivedByBob(EMMessage.Type.LOCATION, MsgTypeEnum.LOCATION) as EMLocationMessageBody
        assertEquals(listOf("No. 1 Park Road", 31.2, 121.5), listOf(body.address, body.latitude, body.longitude))
    }
}
