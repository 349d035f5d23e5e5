package com.calnovan.hio.ui.disk

import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileIconUtils
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.disk_file_view_activity.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Random

/** Opening a file from the personal disk: one the app previews shows the server's preview link; any other opens its detail, which downloads it. */
@RunWith(RobolectricTestRunner::class)
class FileDetailActivityTest {

    /** The disk with the one file, its row tapped; returns the disk screen. */
    private fun tapFile(name: String): CloudActivity {
        val disk = Robolectric.buildActivity(CloudActivity::class.java,
                CloudActivity.createIntent(RuntimeEnvironment.getApplication(), null, null, 0)).setup().visible().get()
        val rows = disk.findViewById<RecyclerView>(R.id.mCloudContentListRv)
        await("the disk's rows") { shownNames(rows) == listOf(name) }
        rows.getChildAt(0).performClick()
        return disk
    }

    @Test
    fun previewableFileShowsThePreviewLink() {
        val user = DiskUser()
        val sid = user.upload("notes.txt", "minutes of the meeting".toByteArray())
        val disk = tapFile("notes.txt")

        val screen = Robolectric.buildActivity(CloudFileViewActivity::class.java, shadowOf(disk).nextStartedActivity).setup().visible()
        val view = screen.get()
        val web = (0 until view.root.childCount).map { view.root.getChildAt(it) }.filterIsInstance<WebView>().last()
        val link = user.call("disk/personalFile/previewByFileId/$sid").asString
        await("the preview loads") { shadowOf(web).lastLoadedUrl == link }
        screen.destroy() // it listens on EventBus until destroyed
    }

    @Test
    fun otherFileOpensItsDetailWhichDownloadsIt() {
        val user = DiskUser()
        val bytes = ByteArray(200_000).also { Random().nextBytes(it) }
        val sid = user.upload("photos.zip", bytes)
        val disk = tapFile("photos.zip")

        val screen = Robolectric.buildActivity(FileDetailActivity::class.java, shadowOf(disk).nextStartedActivity).setup().visible()
        val detail = screen.get()
        assertEquals("photos.zip", detail.findViewById<TextView>(R.id.fileName).text.toString())
        detail.findViewById<android.view.View>(R.id.fileDownProgressIv).performClick()

        val open = detail.getString(R.string.chat_file_open)
        await("downloaded") { detail.findViewById<TextView>(R.id.fileDownState).text.toString() == open }
        val file = File(FileIconUtils.getDownloadDir() + AccountHelper.getUserId() + File.separator + sid + File.separator, "photos.zip")
        assertArrayEquals(bytes, file.readBytes())
        screen.destroy() // it listens on EventBus until destroyed
    }
}
