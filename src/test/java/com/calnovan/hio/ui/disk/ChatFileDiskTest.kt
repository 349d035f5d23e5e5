package com.calnovan.hio.ui.disk

import android.support.v7.widget.RecyclerView
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Saving a chat file to the disk (a disk file sent into a chat: ChatDiskFileTest). */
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
}
