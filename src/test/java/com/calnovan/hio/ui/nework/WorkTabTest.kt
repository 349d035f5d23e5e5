package com.calnovan.hio.ui.nework

import android.Manifest
import android.support.v7.widget.RecyclerView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.nework.RevisedWorkCustomerSourcesVO
import com.calnovan.hio.data.nework.RevisedWorkEmailVO
import com.calnovan.hio.data.nework.RevisedWorkFunnelVO
import com.calnovan.hio.data.nework.RevisedWorkListNewsVO
import com.calnovan.hio.data.nework.RevisedWorkMonthAttendanceVO
import com.calnovan.hio.data.nework.RevisedWorkNewCustomerVO
import com.calnovan.hio.data.nework.RevisedWorkOrdersVO
import com.calnovan.hio.data.nework.RevisedWorkPayrollVO
import com.calnovan.hio.data.nework.RevisedWorkReviewVO
import com.calnovan.hio.data.nework.RevisedWorkScheduleVO
import com.calnovan.hio.data.nework.RevisedWorkSignVO
import com.calnovan.hio.data.nework.RevisedWorkTitleVO
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.data.nework.RevisedWorkCommonAppVO
import com.calnovan.hio.ui.attendance.AttendanceActivity
import com.calnovan.hio.ui.disk.CompanyCloudCreateFileActivity
import com.calnovan.hio.ui.disk.CompanyCloudsActivity
import com.calnovan.hio.ui.disk.DiskUser.Companion.dialogView
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import com.calnovan.hio.data.local.WorkHelper
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.ui.home.MainActivity
import com.calnovan.hio.ui.work.WorkBoardSettingActivity
import com.calnovan.hio.ui.work.WorkCommonAppActivity
import com.calnovan.testsupport.Host
import com.calnovan.hio.ui.user.StandIn
import com.calnovan.park.base.utils.AccountHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The work tab of a user in a company: its cards carry the day's counts from the server. */
@RunWith(RobolectricTestRunner::class)
class WorkTabTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A user in a company of their own, signed in today, with a schedule today (and what [backOffice] enters); the work tab open. */
    private fun boardOfANewCompany(backOffice: (token: String, tendId: String) -> Unit = { _, _ -> }): MainActivity {
        val token = StandIn.logInNewUser()
        val tendId = StandIn.platform("platform/tendUser", token, "teamName" to "Works " + AccountHelper.getMobile(),
                "industry" to "互联网", "personnelScale" to "1").let { it["result"]?.takeUnless { r -> r.isJsonNull }?.asString ?: throw AssertionError("tendUser: $it") }
        backOffice(token, tendId)
        StandIn.platform("hr/kq/hrKqSign/saveSomeAttrForIm", token, "sign_address" to "Gate 2", "kq_type" to "")
        val today = DateUtils.formatDate(Date())
        StandIn.post("oa/schedule/save", token, """{"scheduleTitle":"Board review $tendId","beginTime":"$today 15:00:00",
            "endTime":"$today 16:00:00","advanceTime":0,"isRepeat":"1","repetitionFrequency":"","endFrequency":"0",
            "endFrequencyTime":"","endFrequencyNum":0,"scheduleSharedParam":{"personList":[],"roleList":[],"departmentList":[]}}""")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        activity.findViewById<View>(R.id.mTabWork).performClick()
        StandIn.await("the board shows the day's schedule") {
            cards(activity).filterIsInstance<RevisedWorkScheduleVO>().any { card -> card.list.any { it.title == "Board review $tendId" } }
        }
        return activity
    }

    private fun cards(activity: MainActivity): List<Any> =
            (activity.findViewById<RecyclerView>(R.id.work_recycler_view).adapter as RevisedWorkAdapter?)?.data ?: emptyList()

    /** A user logged in through the app, in a company of their own; the office home open, its work tab tapped. Returns the tendId. */
    private fun workTabOfANewCompany(): Pair<MainActivity, String> {
        val token = StandIn.logInNewUser()
        val name = "Works " + AccountHelper.getMobile()
        val tendId = StandIn.platform("platform/tendUser", token, "teamName" to name, "industry" to "互联网", "personnelScale" to "1")["result"].asString
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        activity.findViewById<View>(R.id.mTabWork).performClick()
        // a card opens under the company the board names, which can lag behind the cards: the user taps once it is theirs
        StandIn.await("the board names the company") { activity.findViewById<TextView>(R.id.tvCompanyName).text.toString() == name }
        return activity to tendId
    }

    /** The view of the board's first card that matches, once the board shows it. */
    private fun card(activity: MainActivity, what: String, match: (Any) -> Boolean): View {
        StandIn.await(what) { cards(activity).any(match) }
        val list = activity.findViewById<RecyclerView>(R.id.work_recycler_view)
        val position = cards(activity).indexOfFirst(match)
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun clockInFromTheAttendanceCard() {
        val (activity, tendId) = workTabOfANewCompany()
        card(activity, "the attendance card") { it is RevisedWorkMonthAttendanceVO }.findViewById<View>(R.id.text_view_look_detail).performClick()
        mapOf("latitude" to "39.9", "longitude" to "116.4", "address" to "Park Road 1").forEach { (k, v) -> System.setProperty("baidu.location.$k", v) }
        try {
            val attendance = Robolectric.buildActivity(AttendanceActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            StandIn.await("today's attendance is loaded") { attendance.isQueryLoaded }
            attendance.findViewById<View>(R.id.mClock).performClick()
            val success = app.getString(R.string.clock_attendance_signed_success)
            StandIn.await("the clock-in succeeds") { attendance.findViewById<TextView>(R.id.mSignedSuccess).text.toString() == success }
            val day = StandIn.platform("hr/kq/hrKqSign/querySignInfoForIm", AccountHelper.getToken(), "tendId" to tendId).getAsJsonObject("result")
            assertEquals("Park Road 1", day["signInAddress"].asString)
            assertEquals(app.getString(R.string.clock_attendance_signed_in_label, day["signInTime"].asString),
                    attendance.findViewById<TextView>(R.id.mSignedIn).text.toString())
        } finally {
            listOf("latitude", "longitude", "address").forEach { System.clearProperty("baidu.location.$it") }
        }
    }

    @Test
    fun theSignCardsIconOpensAttendanceForTheCompany() {
        val (activity, tendId) = workTabOfANewCompany()
        card(activity, "the sign card") { it is RevisedWorkSignVO }.findViewById<View>(R.id.image_view_sign).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AttendanceActivity::class.java.name, opened?.component?.className)
        assertEquals(tendId, opened.getStringExtra("tenId"))
    }

    @Test
    fun companyDiskOpensFromTheCommonAppsAndAFolderIsMadeAndOpenedThere() {
        val (activity, tendId) = workTabOfANewCompany()
        card(activity, "the disk among the common apps") { it is RevisedWorkCommonAppVO && it.appid == "1008" }
                .findViewById<View>(R.id.cl_common_app_container).performClick()
        val screen = Robolectric.buildActivity(CompanyCloudsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible()
        val disk = screen.get()
        StandIn.await("the disk's rights") { disk.isLoading }
        disk.findViewById<View>(R.id.mActionMenuImage).performClick()
        dialogView<View>(disk, "title_more", R.id.mCloudNewFile).performClick()
        screen.pause().stop()
        val create = Robolectric.buildActivity(CompanyCloudCreateFileActivity::class.java, shadowOf(disk).nextStartedActivity).setup().get()
        create.findViewById<EditText>(R.id.mCCloudNewFIleEt).setText("Plans")
        create.findViewById<View>(R.id.mActionMenuText).performClick()
        StandIn.await("the create screen closes") { create.isFinishing }
        screen.restart().resume()
        StandIn.await("the disk lists the folder") { shownNames(disk.findViewById(R.id.mCloudContentListRv)) == listOf("Plans") }

        val folder = disk.fileList.single()
        StandIn.platform("disk/diskCompanyFile/createMyFolder", AccountHelper.getToken(), "parentId" to folder.sid, "fileName" to "Q1", "tendId" to tendId)
        disk.findViewById<RecyclerView>(R.id.mCloudContentListRv).getChildAt(0).performClick()
        val inner = Robolectric.buildActivity(CompanyCloudsActivity::class.java, shadowOf(disk).nextStartedActivity).setup().visible().get()
        StandIn.await("the folder's rows") { shownNames(inner.findViewById(R.id.mCloudContentListRv)) == listOf("Q1") }
        assertEquals(listOf(folder.sid), inner.fileList.map { it.parentId })
    }

    @Test
    fun allAppsOpenFromTheCommonAppsTitleAndListTheCompanysAppsByModule() {
        val (activity, _) = workTabOfANewCompany()
        card(activity, "the common apps' title") { it is RevisedWorkTitleVO && it.appId == "-1" }
                .findViewById<View>(R.id.text_view_more).performClick()
        val all = Robolectric.buildActivity(WorkCommonAppActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.recyclerCommonApp)
        // the rows under 全部应用 as shown: each module's title, then its apps' names
        fun shown(): Map<String, List<String>> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 4000)
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            val modules = LinkedHashMap<String, MutableList<String>>()
            rows.dropWhile { it.findViewById<TextView>(R.id.tvTitleLeft)?.text != app.getString(R.string.work_all_common_app) }.forEach { row ->
                row.findViewById<TextView>(R.id.tvModuleTitle)?.let { modules[it.text.toString()] = mutableListOf() }
                row.findViewById<TextView>(R.id.tvCommonAppName)?.let { modules.values.last() += it.text.toString() }
            }
            return modules
        }
        StandIn.await("the company's apps are listed") { shown().isNotEmpty() }
        assertEquals(mapOf("人事" to listOf("考勤", "工资"), "协同" to listOf("日程", "审批", "新闻", "邮箱", "云盘"), "客户" to listOf("CRM")), shown())
    }

    @Test
    fun anAppTakenOutOfTheCommonAppsInAllAppsSettingsLeavesTheBoard() {
        val (activity, _) = workTabOfANewCompany()
        fun commonApps(board: MainActivity) = cards(board).filterIsInstance<RevisedWorkCommonAppVO>().map { it.appid }.filter { it != "-1" }
        card(activity, "the common apps' title") { it is RevisedWorkTitleVO && it.appId == "-1" }
                .findViewById<View>(R.id.text_view_more).performClick()
        val shown = commonApps(activity)
        val all = Robolectric.buildActivity(WorkCommonAppActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        fun isCommon(it: WorkCommonApplication) = it.type == 1 && it.category == WorkCommonApplication.CATEGORY_COMMOM
        StandIn.await("the common apps are listed") { all.applications.any(::isCommon) }
        val menu = all.findViewById<View>(R.id.mTitleBar).findViewById<TextView>(R.id.mActionMenuText)
        assertEquals(View.VISIBLE to app.getString(R.string.work_setting), menu.visibility to menu.text.toString())
        menu.performClick() // 设置: edit
        Host.layout(all)
        val position = all.applications.indexOfFirst(::isCommon)
        val removed = all.applications[position].appid
        all.findViewById<RecyclerView>(R.id.recyclerCommonApp).findViewHolderForAdapterPosition(position)!!
                .itemView.findViewById<View>(R.id.imageOptIcon).performClick()
        menu.performClick() // 保存
        StandIn.await("the common apps are saved") { menu.text.toString() == app.getString(R.string.work_setting) }
        all.finish()

        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get().let { board ->
            StandIn.await("the board shows the common apps again") { commonApps(board).isNotEmpty() }
            assertEquals(shown - removed, commonApps(board))
        }
    }

    @Test
    fun cardsShowTheDaysAttendanceAndSchedule() {
        val activity = boardOfANewCompany()
        // signed in, not yet out: today counts as an abnormal day of the month (the card comes with an answer of its own)
        StandIn.await("the attendance card counts today") {
            cards(activity).filterIsInstance<RevisedWorkMonthAttendanceVO>().singleOrNull()?.abnormalDays == 1
        }
        val attendance = cards(activity).filterIsInstance<RevisedWorkMonthAttendanceVO>().single()
        assertEquals(0, attendance.normalDays)
        assert(cards(activity).filterIsInstance<RevisedWorkSignVO>().single().signInTime != null)
    }

    @Test
    fun cardsShowTheCompanysPayrollMailCrmNewsAndApprovals() {
        val today = DateUtils.formatDate(Date())
        val activity = boardOfANewCompany { token, tendId ->
            StandIn.platform("hr/wage/wageSalaryInfo/save", token, "tendId" to tendId, "payPeriod" to today.substring(0, 7),
                    "fsalary" to 10000, "individualTax" to 290, "socialEmpTotal" to 1050, "fundEmpTotal" to 1200)
            repeat(2) { StandIn.platform("oa/mailboxAccount/send", token, "to" to AccountHelper.getUserId(), "tendId" to tendId, "subject" to "Plan $it") }
            StandIn.platform("oa/news/save", token, "tendId" to tendId, "title" to "Office moves")
            StandIn.platform("crm/mobile/record/save", token, "kind" to "customer", "day" to today, "custSource" to 3)
            StandIn.platform("crm/mobile/record/save", token, "kind" to "opportunity", "day" to today, "oppStage" to 2, "sumMoney" to 5000)
            StandIn.platform("crm/mobile/record/save", token, "kind" to "order", "day" to today, "sumMoney" to 8000)
        }
        // each card comes with an answer of its own: all that are read below
        val read = listOf(RevisedWorkPayrollVO::class, RevisedWorkEmailVO::class, RevisedWorkListNewsVO::class, RevisedWorkFunnelVO::class,
                RevisedWorkOrdersVO::class, RevisedWorkCustomerSourcesVO::class, RevisedWorkNewCustomerVO::class, RevisedWorkReviewVO::class)
        StandIn.await("the board shows the company's cards") { read.all { card -> cards(activity).any { card.isInstance(it) } } }
        val cards = cards(activity)
        assertEquals(7460.0, cards.filterIsInstance<RevisedWorkPayrollVO>().single().values!!.ssalary!!, 0.001)
        cards.filterIsInstance<RevisedWorkEmailVO>().single().let { mail ->
            assertEquals(2, mail.unReadCount)
            assertEquals(listOf("Plan 1", "Plan 0"), mail.values.map { it.mailTitle })
        }
        assertEquals(listOf("Office moves"), cards.filterIsInstance<RevisedWorkListNewsVO>().map { it.title })
        assertEquals(listOf(2 to 5000.0), cards.filterIsInstance<RevisedWorkFunnelVO>().single().list.map { it.oppStage to it.sumMoney })
        assertEquals(listOf(8000.0), cards.filterIsInstance<RevisedWorkOrdersVO>().single().list.map { it.sumMoney })
        assertEquals(listOf(3), cards.filterIsInstance<RevisedWorkCustomerSourcesVO>().single().list.map { it.custSource })
        assertEquals(1, cards.filterIsInstance<RevisedWorkNewCustomerVO>().single().crmNewMaxCount)
        assertEquals(0, cards.filterIsInstance<RevisedWorkReviewVO>().single().completeCount)
    }

    @Test
    fun aCardHiddenInTheBoardSettingsLeavesTheBoard() {
        val activity = boardOfANewCompany()
        val tendId = WorkDataCache.instance.getTendId()!!
        val settings = Robolectric.buildActivity(WorkBoardSettingActivity::class.java,
                WorkBoardSettingActivity.createIntent(app, tendId, 1)).setup().get()
        val rows = settings.findViewById<RecyclerView>(R.id.recyclerViewWorkSetting)
        // scroll the row into view
        fun row(name: String): View? {
            val position = settings.items.indexOfFirst { it.name == name }
            if (position < 0) return null
            rows.scrollToPosition(position)
            Host.layout(settings)
            return rows.findViewHolderForAdapterPosition(position)?.itemView
                    ?.takeIf { it.findViewById<TextView>(R.id.tvBoardItemName).text == name }
        }
        val menu = settings.findViewById<View>(R.id.mTitleBar).findViewById<View>(R.id.mActionMenuText)
        StandIn.await("the board's cards are listed") { row("今日日程") != null }
        menu.performClick() // edit
        row("今日日程")!!.findViewById<View>(R.id.imageIcon).performClick()
        menu.performClick() // save
        StandIn.await("the setting is saved") {
            WorkHelper.getInstance().getWorkBoardSettingItem(tendId).single { it.appid == "1003" }.settingBoardState.not()
        }
        settings.finish()

        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get().let { board ->
            StandIn.await("the board is shown again") { cards(board).filterIsInstance<RevisedWorkMonthAttendanceVO>().isNotEmpty() }
            assertEquals(emptyList<Any>(), cards(board).filterIsInstance<RevisedWorkScheduleVO>())
        }
    }

    @Test
    fun aCardDraggedInTheBoardSettingsMovesOnTheBoard() {
        boardOfANewCompany().let { board ->
            assert(cards(board).indexOfFirst { it is RevisedWorkScheduleVO } < cards(board).indexOfFirst { it is RevisedWorkMonthAttendanceVO })
        }
        val tendId = WorkDataCache.instance.getTendId()!!
        fun settings() = Robolectric.buildActivity(WorkBoardSettingActivity::class.java,
                WorkBoardSettingActivity.createIntent(app, tendId, 1)).setup().get().also { screen ->
            StandIn.await("the board's cards are listed") { screen.items.any { it.appid == "1" } }
            Host.layout(screen)
        }
        val screen = settings()
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerViewWorkSetting)
        fun holder(appid: String) = rows.findViewHolderForAdapterPosition(screen.items.indexOfFirst { it.appid == appid })!!
        val menu = screen.findViewById<View>(R.id.mTitleBar).findViewById<View>(R.id.mActionMenuText)
        menu.performClick() // edit
        Host.layout(screen)
        // the attendance row dropped on the schedule row above it, as the ItemTouchHelper's drag would
        assert(screen.DragCallback().onMove(rows, holder("1"), holder("1003")))
        menu.performClick() // save
        StandIn.await("the order is saved") {
            WorkHelper.getInstance().getWorkBoardSettingItem(tendId).filter { it.settingBoardState }.map { it.appid }.let {
                it.indexOf("1") < it.indexOf("1003")
            }
        }
        screen.finish()
        settings().items.map { it.appid }.let { assert(it.indexOf("1") < it.indexOf("1003")) { "settings reopened: $it" } }
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get().let { board ->
            StandIn.await("the board is shown again") { cards(board).any { it is RevisedWorkScheduleVO } }
            assert(cards(board).indexOfFirst { it is RevisedWorkMonthAttendanceVO } < cards(board).indexOfFirst { it is RevisedWorkScheduleVO })
        }
    }
}
