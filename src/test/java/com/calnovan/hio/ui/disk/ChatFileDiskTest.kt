package com.calnovan.hio.ui.disk

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The disk's side of chat files: a chat file saved to the personal disk, and a disk file picked to send into a chat. */
@RunWith(RobolectricTestRunner::class)
class ChatFileDiskTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun chatFileSavedToThePersonalDiskIsUploadedThere() {
        val user = DiskUser()
        val received = File(app.filesDir, "chat-${System.nanoTime()}.tmp").apply { writeText("the signed contract") }
        // as ChatActivity.onFileClick opens it for a file the chat holds locally
        val storages = Robolectric.buildActivity(CloudTurnStorageActivity::class.java,
                CloudTurnStorageActivity.createIntent(app, filePath = received.path, fileName = "contract.pdf")).setup().visible().get()
        val storageList = storages.findViewById<RecyclerView>(R.id.mFilelistRv)
        await("the storages") { shownNames(storageList, R.id.mCloudItemName).isNotEmpty() }
        storageList.getChildAt(0).performClick()

        val folders = Robolectric.buildActivity(CloudTurnFileListActivity::class.java, shadowOf(storages).nextStartedActivity).setup().visible().get()
        folders.findViewById<View>(R.id.mMoveFile).performClick()

        await("the upload list opens") { shadowOf(folders).peekNextStartedActivity()?.component?.className == UploadListActivity::class.java.name }
        await("the file is on the disk") { user.personalNames() == listOf("contract.pdf") }
    }

    @Test
    fun diskFilePickedForAChatGoesBackWithItsId() {
        val user = DiskUser()
        val sid = user.upload("slides.pptx", "quarterly slides".toByteArray())
        val send = Robolectric.buildActivity(CloudChatSendFileActivity::class.java,
                CloudChatSendFileActivity.createIntent(app)).setup().visible().get()
        val storageList = send.findViewById<RecyclerView>(R.id.mFilelistRv)
        await("the storages") { shownNames(storageList, R.id.mCloudItemName).isNotEmpty() }
        storageList.getChildAt(0).performClick()

        val picked = shadowOf(send).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CloudItemClickActivity::class.java, picked.intent).setup().visible().get()
        fun rows() = picker.supportFragmentManager.fragments.last().view!!.findViewById<RecyclerView>(R.id.mMoveFragmentRv)
        await("the disk's files") { shownNames(rows()) == listOf("slides.pptx") }
        rows().getChildAt(0).findViewById<View>(R.id.mdian).performClick()
        picker.findViewById<View>(R.id.mCloudSend).performClick()

        assertTrue(picker.isFinishing)
        shadowOf(send).receiveResult(picked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(101, shadowOf(send).resultCode)
        val back = shadowOf(send).resultIntent
        assertEquals(listOf("slides.pptx", sid, "quarterly slides".length.toLong()),
                listOf(back.getStringExtra("file_name"), back.getStringExtra("file_id"), back.getLongExtra("file_length", 0)))
        assertTrue(back.getStringExtra("file_remote_url").contains("diskPersonalChatFile"))
        assertTrue(send.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }
}
