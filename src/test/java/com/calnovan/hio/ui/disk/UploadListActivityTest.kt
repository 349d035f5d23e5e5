package com.calnovan.hio.ui.disk

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMUploadRecordHelper
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownRows
import com.calnovan.hio.ui.disk.DiskUser.Companion.dialogView
import kotlinx.android.synthetic.main.disk_download_activity.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Random

/**
 * Uploading from the personal disk's title menu: the file goes up in 512 KiB chunks and the upload list shows it
 * done; the same bytes a second time are answered by the hash check, without a chunk.
 */
@RunWith(RobolectricTestRunner::class)
class UploadListActivityTest {

    /**
     * Picks the file in the system picker the title menu's upload opens; once the upload has ended, returns the upload
     * list it opened (an upload that ends before the list has loaded is not reported to the list).
     */
    private fun upload(disk: CloudActivity, file: File): org.robolectric.android.controller.ActivityController<UploadListActivity> {
        disk.findViewById<View>(R.id.mActionMenuImage).performClick()
        dialogView<View>(disk, "title_more", R.id.mCloudUpFile).performClick()
        val picker = shadowOf(disk).nextStartedActivityForResult
        shadowOf(disk).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        var list: Intent? = null
        await("the upload list opens") {
            list = list ?: generateSequence { shadowOf(disk).nextStartedActivity }.firstOrNull { it.component?.className == UploadListActivity::class.java.name }
            list != null
        }
        await("the upload ends") { record(file)?.uploadStatus == 3 }
        return Robolectric.buildActivity(UploadListActivity::class.java, list).setup().visible()
    }

    private fun record(file: File) = RLMUploadRecordHelper.getInstance().getUploadAllList().singleOrNull { it.filePath == file.path }

    @Test
    fun uploadedFileIsListedDoneAndTheSameBytesGoUpByHash() {
        val user = DiskUser()
        val app = RuntimeEnvironment.getApplication()
        val getContent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        shadowOf(app.packageManager).addResolveInfoForIntent(getContent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "files.picker"; name = "Picker" }
        })
        val bytes = ByteArray(1_200_000).also { Random().nextBytes(it) }
        val tag = System.nanoTime()
        val report = File(app.filesDir, "report-$tag.bin").apply { writeBytes(bytes) }
        val disk = Robolectric.buildActivity(CloudActivity::class.java,
                CloudActivity.createIntent(app, null, null, 0)).setup().visible().get()

        val screen = upload(disk, report)
        val list = screen.get()
        val finished = app.getString(R.string.disk_upload_file_success, 1)
        await("the upload is done") { shownRows(list.mDownloadRecyclerView).firstOrNull() == finished }
        assertEquals(listOf(finished, report.name), shownRows(list.mDownloadRecyclerView))
        assertEquals(3, record(report)!!.chunk)

        val copy = File(app.filesDir, "copy-$tag.bin").apply { writeBytes(bytes) }
        val copyScreen = upload(disk, copy)
        assertEquals("no chunk was sent", 0, record(copy)!!.chunk)
        val rows = user.call("disk/personalFile/queryPageList", "pageNum" to 1, "pageCount" to 10).asJsonObject.getAsJsonArray("list")
        assertEquals(listOf(report.name to 1_200_000L, copy.name to 1_200_000L),
                rows.map { it.asJsonObject["fileFullName"].asString to it.asJsonObject["fileSize"].asLong })
        // the lists listen on EventBus until destroyed
        screen.destroy()
        copyScreen.destroy()
    }
}
