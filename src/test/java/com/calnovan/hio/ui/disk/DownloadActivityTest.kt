package com.calnovan.hio.ui.disk

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.app.AlertDialog
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileIconUtils
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownRows
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import kotlinx.android.synthetic.main.disk_download_activity.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Random

/** Downloading a file from the personal disk's bar opens the download list, which shows it done; opening it there shows it in an app of its type, and deleting it removes the file. */
@RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {

    @Test
    fun downloadedFileIsListedDoneOpenedAndDeletedFromTheList() {
        val user = DiskUser()
        val bytes = ByteArray(700_000).also { Random().nextBytes(it) }
        user.upload("plan.pdf", bytes)
        val app = RuntimeEnvironment.getApplication()
        val disk = Robolectric.buildActivity(CloudActivity::class.java, CloudActivity.createIntent(app, null, null, 0)).setup().visible().get()
        await("the disk's rows") { shownNames(disk.findViewById(R.id.mCloudContentListRv)) == listOf("plan.pdf") }
        disk.findViewById<android.support.v7.widget.RecyclerView>(R.id.mCloudContentListRv).getChildAt(0).findViewById<View>(R.id.mdian).performClick()

        disk.findViewById<View>(R.id.itemDown).performClick()
        await("the download list opens") { shadowOf(disk).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(DownloadActivity::class.java, shadowOf(disk).nextStartedActivity).setup().visible()
        val list = screen.get()
        val done = app.getString(R.string.disk_download_completed_count, 1)
        val file = File(FileIconUtils.getDownloadPath(), "plan.pdf")
        await("the download is done") { shownRows(list.mDownloadRecyclerView) == listOf(done, "plan.pdf") }
        assertArrayEquals(bytes, file.readBytes())

        // the checked download opens in an app that shows its type
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.Show")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("application/pdf")
        })
        list.mDownloadRecyclerView.getChildAt(1).findViewById<View>(R.id.mdian).performClick()
        list.mFileShare.performClick()
        assertEquals("application/pdf", shadowOf(list).nextStartedActivity?.type)

        list.mFileDelete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        await("the list is empty") { list.mDownloadRecyclerView.visibility == View.GONE }
        assertFalse(file.exists())
        screen.destroy() // it listens on EventBus until destroyed
    }
}
