package com.calnovan.park.xinzhou.download

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import com.calnovan.park.base.download.core.DownloadOpenState
import com.calnovan.park.base.download.core.DownloadService
import com.calnovan.testsupport.Host
import java.io.File
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.ParkTestUser.Companion.settleUntil
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.download.contract.ContractsCategoryContentVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The contract template download centre (the park home's 合同下载): its pages, keyword search, categories, a template's detail and download. */
@RunWith(RobolectricTestRunner::class)
class DownloadMainActivityTest {

    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), DownloadMainActivity::class.java)
            .putExtra("DOWNLOAD_CONTRACTS_PARAMS_ID", "contract-1")): DownloadMainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(DownloadMainActivity::class.java, intent).setup().get()
    }

    /** The download centre as the park home's service 合同下载 opens it. */
    private fun fromTheHome(): DownloadMainActivity {
        val main = ParkTestUser.parkMain()
        val app = RuntimeEnvironment.getApplication()
        var service: View? = null
        Host.until("the home's 合同下载") { Host.layout(main); service = find(main.window.decorView, "合同下载"); service != null }
        (service!!.parent as View).performClick()
        Host.until("the download centre") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DownloadMainActivity::class.java.name, intent.component!!.className)
        return open(intent)
    }

    private fun tips(row: View) = row.findViewById<TextView>(R.id.text_view_download_tips).text.toString()

    private fun find(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().mapNotNull { find(group.getChildAt(it), text) }.firstOrNull() }

    @Test
    fun listsSearchesAndShowsATemplate() {
        val user = ParkTestUser.login()
        val activity = open()
        settleUntil { activity.contractsList.isNotEmpty() }
        assertEquals(10, activity.contractsList.size)

        val search = activity.findViewById<EditText>(R.id.edit_text_search)
        search.setText(" 劳动 ")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settleUntil { activity.contractsList.size == 6 }
        assertTrue(activity.contractsList.all { it.title!!.startsWith("劳动合同") })


        // the row's click routes /download/detail with the template's id
        val id = activity.contractsList[0].id
        val next = Intent(RuntimeEnvironment.getApplication(), DownloadFileDetailActivity::class.java)
                .putExtra("DOWNLOAD_CONTRACTS_PARAMS_ID", id)
        val detail = Robolectric.buildActivity(DownloadFileDetailActivity::class.java, next).setup().get()
        // the template's name is in the header of its page list
        val pages = detail.findViewById<RecyclerView>(R.id.recycler_view_image)
        settleUntil { detail.contractsDetail != null }
        pages.measure(0, 0); pages.layout(0, 0, 720, 1280)
        assertEquals(activity.contractsList[0].title, pages.findViewById<TextView>(R.id.text_view_file_name).text.toString())
        val row = user.park("v1/template/list", "{\"id\":\"contract-1\",\"keyword\":\"${activity.contractsList[0].title}\",\"category\":[],\"pageCount\":10,\"currentPage\":1}")
                .getAsJsonArray("list")[0].asJsonObject
        assertEquals(1, row.get("viewCount").asInt)
    }

    @Test
    fun drawerCategoriesFilterTheList() {
        ParkTestUser.login()
        val activity = open()
        settleUntil { activity.contractsList.size == 10 }
        activity.drawerLayout.openDrawer(Gravity.RIGHT, false)
        settleUntil { activity.categoryList.isNotEmpty() }
        // two groups, each a header and its two categories, the first one checked
        assertEquals(6, activity.categoryList.size)
        val personal = activity.categoryList.filterIsInstance<ContractsCategoryContentVO>().first { it.id == "personal" }
        activity.updateCategorySelection(personal)
        activity.drawerLayout.closeDrawer(Gravity.RIGHT, false)
        settleUntil { activity.contractsList.size == 3 }
        assertEquals(listOf("kind" to listOf("lease"), "use" to listOf("personal")), activity.categoryGroups.map { it.id to it.List })
        assertEquals(listOf("t1", "t5", "t9"), activity.contractsList.map { it.id })
    }

    @Test
    fun aTemplateFromTheHomesContractDownloadComesDownAndIsInTheHistory() {
        val user = ParkTestUser.login()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(DownloadService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), service.onBind(Intent()))
        val activity = fromTheHome()
        settleUntil { activity.contractsList.size == 10 }
        val template = activity.contractsList[3]
        val list = activity.findViewById<RecyclerView>(R.id.download_recycler_view)
        Host.layout(activity)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.text_view_download_tips) != null }
        // no row was started yet: each offers to start its download
        Host.until("the rows' states") { rows.all { tips(it).isNotEmpty() } }
        assertEquals(rows.map { "开始下载" }, rows.map { tips(it) })
        rows.first { it.findViewById<TextView>(R.id.text_view_file_name).text.toString() == template.title }
                .findViewById<View>(R.id.ll_download_container).performClick()

        // the server allows it, the file comes down, and the server is told it was downloaded
        val file = File(template.mission.savePath, template.mission.saveName)
        Host.until("the template's file") { Host.layout(activity); file.length() == template.fileInfo.fileSize }
        assertTrue(String(file.readBytes(), Charsets.UTF_8).startsWith(template.title!!))
        Host.until("the download reported") {
            user.park("v1/template/list", "{\"id\":\"contract-1\",\"keyword\":\"${template.title}\",\"category\":[],\"pageCount\":10,\"currentPage\":1}")
                    .getAsJsonArray("list")[0].asJsonObject.get("downloadCount").asInt == 1
        }

        // the history lists it as done (beside the other templates of the list, which the core holds too)
        val history = Robolectric.buildActivity(DownloadHistoryActivity::class.java,
                Intent(app, DownloadHistoryActivity::class.java).putExtra("DOWNLOAD_CONTRACTS_PARAMS_ID", "contract-1")).setup().get()
        Host.until("the history") { history.histories.isNotEmpty() }
        assertTrue(history.histories.single { it.mission.fileId == template.id }.mission.status is DownloadOpenState)
        // the file reads 下载完成; the templates never started are not failed downloads
        val historyList = history.findViewById<RecyclerView>(R.id.recycler_view_history)
        historyList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        historyList.layout(0, 0, 720, 20000)
        val shown = (0 until historyList.childCount).map { historyList.getChildAt(it) }
        assertEquals(history.histories.size, shown.size)
        Host.until("the rows' states") { shown.all { tips(it).isNotEmpty() } }
        val done = shown.single { it.findViewById<TextView>(R.id.text_view_file_name).text.toString() == template.title }
        assertEquals("下载完成", done.findViewById<TextView>(R.id.text_view_download_status).text.toString())
        assertTrue(shown.map { tips(it) }.toString(), shown.none { tips(it) == "下载失败" })

        // the template's page opens the downloaded file
        val detail = Robolectric.buildActivity(DownloadFileDetailActivity::class.java,
                Intent(app, DownloadFileDetailActivity::class.java).putExtra("DOWNLOAD_CONTRACTS_PARAMS_ID", template.id)).setup().get()
        settleUntil { detail.contractsDetail != null }
        detail.findViewById<View>(R.id.text_view_open_file).performClick()
        Host.until("the file opens") { shadowOf(detail).peekNextStartedActivity() != null }
        val opened = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to file.name, opened.action to opened.data!!.lastPathSegment)
    }
}
