package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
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

/** The company disk's column rights (a folder made and opened from the work tab: WorkTabTest). */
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
}
