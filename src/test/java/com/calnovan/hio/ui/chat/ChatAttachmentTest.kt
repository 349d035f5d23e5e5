package com.calnovan.hio.ui.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Button
import android.widget.GridView
import com.calnovan.hio.ChatType
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.constant.MsgStatusEnum
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.widget.dialog.DialogSendFileFragment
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
import java.io.File

/** Attachments sent from ChatActivity: uploaded to the IM file stand-in, then the message reaches the other user. */
@RunWith(RobolectricTestRunner::class)
class ChatAttachmentTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDown() = users.shutDown()

    private fun open(conversationId: String): ChatActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
                ChatActivity.createIntent(app, conversationId, ChatType.SINGLE.value)).setup().get()
        val firstLoad = ChatActivity::class.java.getDeclaredField("initialLoad").apply { isAccessible = true }
        await("the chat's first page") { !firstLoad.getBoolean(chat) }
        return chat
    }

    /** Taps the entry of the chat's app panel (album, take picture, position, file, meeting). */
    private fun tapApp(chat: ChatActivity, position: Int) {
        val grid = chat.findViewById<GridView>(R.id.mAppGridView)
        grid.performItemClick(null, position, position.toLong())
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Answers the screen the chat started for a result, as the picker would. */
    private fun answer(chat: ChatActivity, requestCode: Int, data: Intent) {
        val started = shadowOf(chat).nextStartedActivityForResult
        assertEquals(requestCode, started.requestCode)
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    private fun file(name: String, bytes: ByteArray): File =
            File(app.cacheDir, "${System.nanoTime()}-$name").apply { writeBytes(bytes) }

    /** The attachment as the file stand-in hands it out again (the message's download url, on the IM rest server). */
    private fun downloaded(body: EMFileMessageBody): ByteArray {
        val url = body.remoteUrl!!
        assertTrue(url, url.contains("disk/fs/fileOperation/downloadByFileId?fileUrl="))
        val reply = OkHttpClient().newCall(Request.Builder()
                .url("http://im.example/" + url.removePrefix("/")).build()).execute()
        assertEquals(url + " " + reply.peekBody(2000).string(), 200, reply.code())
        return reply.body()!!.bytes()
    }

    private fun receivedBy(peer: ChatUsers.Peer, type: EMMessage.Type): EMMessage {
        await("the other user receives the $type message") { peer.received.any { it.type == type } }
        return peer.received.first { it.type == type }
    }

    private fun awaitSent(chat: ChatActivity, type: MsgTypeEnum) =
            await("the chat marks the $type message sent") {
                chat.messages.any { it.msgType == type && it.status == MsgStatusEnum.SUCCESS }
            }

    @Test
    fun fileChosenFromTheFilePanelIsUploadedAndSent() {
        val bob = users.peer()
        users.appUser()
        val chat = open(bob.imId)
        val report = file("report.txt", "quarterly numbers".toByteArray())

        tapApp(chat, 3)
        val dialog = chat.supportFragmentManager.findFragmentByTag("send_file") as DialogSendFileFragment
        dialog.view!!.findViewById<Button>(R.id.mDialogSendFileView).performClick()
        answer(chat, 103, Intent().setData(Uri.fromFile(report)))

        val got = receivedBy(bob, EMMessage.Type.FILE)
        val body = got.body as EMNormalFileMessageBody
        assertEquals(report.name, body.fileName)
        assertArrayEquals("quarterly numbers".toByteArray(), downloaded(body))
        awaitSent(chat, MsgTypeEnum.FILE)
    }

    @Test
    fun pictureFromTheAlbumIsUploadedWithItsThumbnailAndSent() {
        val bob = users.peer()
        users.appUser()
        val chat = open(bob.imId)
        val png = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        val picture = file("photo.png", png.toByteArray())

        tapApp(chat, 0)
        answer(chat, 101, Intent().setData(Uri.fromFile(picture)))

        val body = receivedBy(bob, EMMessage.Type.IMAGE).body as EMImageMessageBody
        assertArrayEquals(picture.readBytes(), downloaded(body))
        assertTrue(body.thumbnailRemotePath, body.thumbnailRemotePath!!.contains("fileUrl="))
        awaitSent(chat, MsgTypeEnum.IMAGE)
    }

    @Test
    fun recordedVoiceIsUploadedAndSentWithItsLength() {
        val bob = users.peer()
        users.appUser()
        val chat = open(bob.imId)
        val voice = file("voice.amr", "#!AMR\n voice".toByteArray())

        // what the recorder hands the chat's record listener when the finger lifts after three seconds
        RecordAudioPopup(chat).onFinish(Uri.fromFile(voice), 3)

        val body = receivedBy(bob, EMMessage.Type.VOICE).body as EMVoiceMessageBody
        assertEquals(3, body.duration)
        assertArrayEquals("#!AMR\n voice".toByteArray(), downloaded(body))
        awaitSent(chat, MsgTypeEnum.VOICE)
    }

    @Test
    fun videoRecordedWithTheCameraIsUploadedWithItsThumbnailAndSent() {
        val bob = users.peer()
        users.appUser()
        val chat = open(bob.imId)
        val png = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        val thumbnail = file("first-frame.png", png.toByteArray())
        val video = file("clip.mp4", "not really a movie".toByteArray())

        tapApp(chat, 1)
        // what the recording screen hands back: the first frame and the video
        answer(chat, 102, Intent().putExtra("path", thumbnail.path).putExtra("url", video.path))

        val body = receivedBy(bob, EMMessage.Type.VIDEO).body as EMVideoMessageBody
        assertArrayEquals("not really a movie".toByteArray(), downloaded(body))
        assertTrue(body.thumbnailRemotePath, body.thumbnailRemotePath!!.contains("fileUrl="))
        awaitSent(chat, MsgTypeEnum.VIDEO)
    }

    @Test
    fun placePickedOnTheMapIsSentAsALocation() {
        val bob = users.peer()
        users.appUser()
        val chat = open(bob.imId)

        tapApp(chat, 2)
        answer(chat, 104, Intent().putExtra("address", "No. 1 Park Road").putExtra("latitude", 31.2)
                .putExtra("longitude", 121.5))

        val body = receivedBy(bob, EMMessage.Type.LOCATION).body as EMLocationMessageBody
        assertEquals("No. 1 Park Road", body.address)
        assertEquals(31.2, body.latitude, 1e-9)
        assertEquals(121.5, body.longitude, 1e-9)
        awaitSent(chat, MsgTypeEnum.LOCATION)
    }
}
