package com.calnovan.hio.ui.disk

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import com.calnovan.hio.ui.disk.DiskUser.Companion.dialogView
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import com.calnovan.server.State
import kotlinx.android.synthetic.main.disk_cloud_activity.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The company disk's column rights and an upload into an open folder (a folder made and opened from the work tab: WorkTabTest). */
@RunWith(RobolectricTestRunner::class)
class CompanyCloudsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun memberWithoutTheColumnsDownloadRightOpensTheFileWithoutDownload() {
        val name = "Budget" + System.nanoTime() + ".zip"
        DiskUser().upload(name, "figures".toByteArray(), State.MAIN_TENANT)
        DiskUser() // another member of the tenant, who did not make the column
        val disk = Robolectric.buildActivity(CompanyCloudsActivity::class.java,
                CompanyCloudsActivity.createCloudIntent(app, 2, State.MAIN_TENANT)).setup().visible().get()
        await("the tenant's root lists $name") { name in shownNames(disk.mCloudContentListRv) }
        assertEquals(false, disk.fileList.first { it.fileFullName == name }.authorizeButtonDto?.downLoad)

        (0 until disk.mCloudContentListRv.childCount).map { disk.mCloudContentListRv.getChildAt(it) }
                .first { it.findViewById<android.widget.TextView>(R.id.mFileNameTv).text.toString() == name }.performClick()
        val screen = Robolectric.buildActivity(FileDetailActivity::class.java, shadowOf(disk).nextStartedActivity).setup().visible()
        val detail = screen.get()

        assertEquals(View.GONE, detail.findViewById<View>(R.id.fileDownLL).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.fileHelpLL).visibility)
        screen.destroy() // it listens on EventBus until destroyed
    }

    @Test
    fun aFileUploadedIntoAnOpenFolderShowsThere() {
        val folder = "Minutes" + System.nanoTime()
        DiskUser().call("disk/diskCompanyFile/createMyFolder", "fileName" to folder, "tendId" to State.MAIN_TENANT)
        val getContent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        shadowOf(app.packageManager).addResolveInfoForIntent(getContent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "files.picker"; name = "Picker" }
        })
        val disk = Robolectric.buildActivity(CompanyCloudsActivity::class.java,
                CompanyCloudsActivity.createCloudIntent(app, 2, State.MAIN_TENANT)).setup().visible().get()
        await("the tenant's root lists $folder") { folder in shownNames(disk.mCloudContentListRv) }
        disk.mCloudContentListRv.getChildAt(shownNames(disk.mCloudContentListRv).indexOf(folder)).performClick()
        val opened = Robolectric.buildActivity(CompanyCloudsActivity::class.java, shadowOf(disk).nextStartedActivity).setup().visible().get()
        await("the folder's rights") { opened.isLoading }

        opened.findViewById<View>(R.id.mActionMenuImage).performClick()
        dialogView<View>(opened, "title_more", R.id.mCloudUpFile).performClick()
        val file = File(app.filesDir, "minutes-${System.nanoTime()}.txt").apply { writeText("agreed") }
        shadowOf(opened).receiveResult(shadowOf(opened).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        await("the open folder lists the upload") { shownNames(opened.mCloudContentListRv) == listOf(file.name) }
    }
}
