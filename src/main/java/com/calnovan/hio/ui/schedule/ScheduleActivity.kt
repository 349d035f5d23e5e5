/*
 * Drives a calendar screen that lists schedules and tasks for one tenant, filtered by a list of
 * creator persons. Opening runs initData, which attaches the presenter, registers for events and
 * asks for the person filter. The presenter answers through showPersons, which stores the persons,
 * sets isDataLoaded and requests both the selected month and the selected day. Results come back
 * through showTasks, which marks calendar days, and showSchedules, which rebuilds the list below
 * the calendar. Later day picks in onDateSelected repeat the day request, and repeat the month
 * request only when the month number changes; mCalendar must be set by a date selection before any
 * of these read it.
 */
package com.calnovan.hio.ui.schedule

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.calnovan.hio.R
import com.calnovan.hio.data.dto.CreatePersonIdDTO
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.schedule.ScheduleItem
import com.calnovan.hio.data.schedule.ScheduleItemData
import com.calnovan.hio.data.schedule.ScheduleItemSpace
import com.calnovan.hio.data.schedule.ScheduleListData
import com.calnovan.hio.data.schedule.ScheduleSharedCalendarItemDTO
import com.calnovan.hio.data.schedule.TaskListData
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.widget.dialog.DialogLegendFragment
import com.calnovan.hio.widget.dialog.DialogSchedulePersonFilterDialog
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper

import java.util.Collections

import kotlinx.android.synthetic.main.schedule_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleActivity : BaseActivity(), ScheduleListView, CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener {

    private lateinit var mAdapter: ScheduleItemAdapter
    private val mPresenter by lazy { ScheduleListPresenter() }
    /**
     * Read and written through tempId and selectType; onMessageCountEvent acts on an event only
     * when its code equals this value.
     */
    var eventType: Int = 0;//区别指令来源
    /**
     * True from initData until the first onPause; onResume reloads the person filter only when
     * this is false, so the first resume after opening skips a second load while every resume
     * after a pause reloads.
     */
    private var isActive: Boolean = false
    /**
     * Set once showPersons has run; until then onDateSelected only updates the header and sends no
     * request.
     */
    private var isDataLoaded: Boolean = false
    /**
     * The selected day, set only in onDateSelected; reading it before that throws
     * UninitializedPropertyAccessException, which mDateRange checks for.
     */
    private lateinit var mCalendar: Calendar
    /**
     * Month number of the last month request, stored by requestMonthData; 0 until that first runs.
     */
    private var currentMonth: Int = 0
    lateinit var tenantId: String//企业id
    /**
     * From the isInnerPerson extra, default 1; setupViews changes the views only for 1 and 2.
     */
    private var personType: Int = 1
    lateinit var orgid: String//部门id
    /**
     * Filled together by showPersons: the DTO list goes with every load, and the string ids go to
     * the filter dialog.
     */
    internal var createPersonList = arrayListOf<CreatePersonIdDTO>()
    internal var createPersonIds = arrayListOf<String>()
    /**
     * Backing list shared with mAdapter; buildScheduleItems changes it in place and then notifies
     * the adapter, so the list object is never replaced.
     */
    private val scheduleItems = arrayListOf<ScheduleItem>()
    companion object {//日程中心

        // Puts the extras under the same three keys initData reads back: tenantId, orgId and
        // isInnerPerson.
        fun newIntent(context: Context, tenantId: String, orgid: String, isInnerPerson: Int): Intent {
            val intent = Intent(context, ScheduleActivity::class.java)
            intent.putExtra("tenantId", tenantId)
            intent.putExtra("orgId", orgid)
            intent.putExtra("isInnerPerson", isInnerPerson)
            return intent
        }
    }

    fun showActionDialog() {//日程图例
        val dialogScheduleLegend = DialogLegendFragment()
        dialogScheduleLegend.show(supportFragmentManager, "legend_dialog")
    }

    fun jumpToPicker() {
        // ids is the same list object as createPersonIds, not a copy.
        val ids = createPersonIds
        val dialogSchedulerPersonFilter = DialogSchedulePersonFilterDialog(ids, tenantId)
        dialogSchedulerPersonFilter.setOnDialogSelectedItemComfirmListener(ScheduleSelectedPersonListener(this));
        dialogSchedulerPersonFilter.show(supportFragmentManager, "filter_dialog")
    }

    private fun resetScreenOrientation(): String {
        // Converts the selected day to its start-of-day timestamp and formats that back as a date
        // string; requestMonthData and mDateRange use it.
        return DateUtils.timestampToDate(DateUtils.getDayBeginTime(mCalendar.getYear().toString(), mCalendar.getMonth().toString(), mCalendar.getDay().toString()).toString())
    }

    private fun isWindowTranslucent(): String {
        // Returns the selected day's timestamp as a plain number string, with no formatting.
        return DateUtils.getTimestamp(mCalendar.getYear().toString(), mCalendar.getMonth().toString(), mCalendar.getDay().toString()).toString()
    }

    private fun setupViews() {
        // Values other than 1 and 2 leave the layout's default visibility.
        when (personType) {
            1 -> mScheduleTitle.setMenuImageVisible(true)
            2 -> {
                mSchedulerAddView.setVisibility(View.GONE)
                mScheduleTitle.setMenuImageVisible(false)
                mScheduleTitle.setMenuImageTwoVisible(false)
            }
        }

        mScheduleTodayView.setOnClickListener(ScheduleTodayClickListener(this))
        mSchedulerAddView.setOnClickListener(ScheduleCreateClickListener2(this))
        mScheduleLegendView.setOnClickListener(ScheduleActionClickListener(this))
        mScheduleCalendarView.setOnYearChangeListener(this)
        mScheduleCalendarView.setOnDateSelectedListener(this)
        mScheduleTitle.setMenuTwoImageListener(ScheduleOrgClickListener(this))
        mScheduleTitle.setMenuImageListener(ScheduleJumpClickListener(this))


    }

    override fun initData() {
        super.initData()
        // Attached before the first load below and detached in onDestroy.
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        // a filter dialog restored with the screen reports its choice to it again
        (supportFragmentManager.findFragmentByTag("filter_dialog") as DialogSchedulePersonFilterDialog?)
                ?.setOnDialogSelectedItemComfirmListener(ScheduleSelectedPersonListener(this))

        LogUtils.d("intent=" + intent)

        mScheduleTitle.setMenuImageTwoVisible(false)//组织按钮
        isActive = true
        // These extras have to be read before the presenter load and setupViews, which use
        // tenantId and personType.
        tenantId = intent.getStringExtra("tenantId")
        orgid = intent.getStringExtra("orgId")
        personType = intent.getIntExtra("isInnerPerson", 1)
        // Starts the load chain: the presenter's answer arrives in showPersons, which sends the
        // month and day requests.
        mPresenter.loadPersonFilterIds(tenantId)
        setupViews()

        //获取年月日
        mScheduleYearView.text = getString(R.string.scheduler_year, mScheduleCalendarView.getCurYear())
        // The header starts at the calendar's current day; onDateSelected rewrites both texts on
        // each selection.
        mScheduleMonthDayView.text = getString(R.string.scheduler_month_day, mScheduleCalendarView.getCurMonth(), mScheduleCalendarView.getCurDay())

        mScheduleRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter keeps scheduleItems itself, so buildScheduleItems only has to refill that
        // list and notify.
        mAdapter = ScheduleItemAdapter(scheduleItems, ScheduleItemClickAction(this))

        mScheduleRecyclerView.adapter = mAdapter
    }

    override fun showMessage(result: String) {
        showToast2(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: OrgStructureEvent) {
        // Events with another type or another code are ignored, and an empty user list sends
        // nothing.
        if (event.type == OrgStructureEvent.TYPE_SELECT_USER && eventType == event.code) {
            val userList = RLMTempUserHelper.getInstance().getUserList()
            if (!userList.isEmpty()) {
                val sharedList = arrayListOf<ScheduleSharedCalendarItemDTO>()
                for (i in userList.indices) {
                    // Each chosen user is wrapped with a second argument of 0 before the list is
                    // shared.
                    sharedList.add(ScheduleSharedCalendarItemDTO(userList[i], 0))
                }
                mPresenter.shareCalendar(tenantId, sharedList)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isActive) {
            mPresenter.loadPersonFilterIds(tenantId)
        }
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun showSchedules(scheduleList: List<ScheduleListData>?, taskList: List<TaskListData>?) {
        // Hides the loading indicator, then rebuilds the list from whichever of the two lists is
        // non-null.
        dismissLoading2()
        buildScheduleItems(scheduleList, taskList)
        LogUtils.d("scheduleList=" + scheduleList)
        LogUtils.d("taskList=" + taskList)
    }

    override fun showPersons(personList: List<CreatePersonIdDTO>) {
        createPersonList.clear()
        isDataLoaded = true
        createPersonList.addAll(personList)
        createPersonIds.clear()
        createPersonIds.addAll(personList.map { it.createPersonId.toString() })

        // The month range goes out with type "2" inside requestMonthData and the single selected
        // day with type "0" here, both taken from mCalendar and the fresh person list.
        requestMonthData(personList)
        val beginTime = DateUtils.timestampToDate(DateUtils.getDayBeginTime(mCalendar.getYear().toString(), mCalendar.getMonth().toString(), mCalendar.getDay().toString()).toString())

        val endTime = DateUtils.timestampToDate(DateUtils.getDayEndTime(mCalendar.getYear().toString(), mCalendar.getMonth().toString(), mCalendar.getDay().toString()).toString())
        mPresenter.loadScheduleResults(tenantId, "0", beginTime, endTime, personList)
    }

    override fun showError(error: String) {
        // Only hides the loading indicator; the error text is not shown.
        dismissLoading2()
    }

    override fun getLayoutId() = R.layout.schedule_activity

    override fun showTasks(scheduleList: List<ScheduleListData>?, taskList: List<TaskListData>?) {
        // Marks are redrawn only when both lists are present; if either is null, setSchemeDate is
        // not called and the earlier marks stay.
        whenBothNotNull(scheduleList, taskList) { schedules, tasks -> markCalendarSchemes(schedules, tasks) }
    }

    /** 刷新日程与任务列表 */
    private fun buildScheduleItems(scheduleList: List<ScheduleListData>?, taskList: List<TaskListData>?) {
        //刷新条目Clear
        scheduleItems.clear()
        // The spacer is added first, and then the sort below reorders it with the other items.
        scheduleItems.add(0, ScheduleItemSpace())//添加间隔项

        // Tasks get type 5 and a fixed "0" where schedules pass isShowTitle. subSequence(10, 16)
        // keeps characters 10 to 15 of beginTime, so a value shorter than 16 characters throws
        // IndexOutOfBoundsException; for a value shaped like yyyy-MM-dd HH:mm:ss, the slice is the
        // space followed by HH:mm.
        taskList?.forEachIndexed { _, taskListEntity ->

            val item = ScheduleItemData(taskListEntity.taskId, 5,
                    taskListEntity.createPersonName,
                    taskListEntity.taskName,
                    "0",
                    taskListEntity.beginTime.subSequence(10, 16).toString(),
                    taskListEntity.endTime
            )

            scheduleItems.add(item)

        }

        scheduleList?.forEachIndexed { _, scheduleListEntity ->
            LogUtils.d("creator+" + scheduleListEntity.createPersonName)

            // Schedules get type 3 and pass isShowTitle through, and their begin time is cut the
            // same way.
            val item = ScheduleItemData(scheduleListEntity.scheduleId, 3,
                    scheduleListEntity.createPersonName,
                    scheduleListEntity.scheduleTitle,
                    scheduleListEntity.isShowTitle,
                    scheduleListEntity.beginTime.subSequence(10, 16).toString(),
                    scheduleListEntity.endTime)

            scheduleItems.add(item)
        }

        // The display order is whatever ScheduleItemComparator gives, not the order in which tasks
        // and schedules were appended.
        Collections.sort(scheduleItems, ScheduleItemComparator());
        mAdapter.notifyDataSetChanged()
    }

    /**标注日历*/
    private fun markCalendarSchemes(scheduleList: List<ScheduleListData>, taskList: List<TaskListData>) {
        // Only entries whose begin month equals the selected month are marked, and each mark takes
        // its year from the selected day, not from the entry. For example, with month 3 selected,
        // an entry beginning on day 14 of month 3 becomes a mark for the selected year, month 3,
        // day 14.
        val scheme = arrayListOf<Calendar>()
        val year = mCalendar.getYear()
        val month = mCalendar.getMonth()

        for (i in scheduleList.indices) {
            if (DateUtils.getMonth(scheduleList[i].beginTime).toInt() == month) {
                scheme.add(createScheme(year, month, DateUtils.getDay(scheduleList[i].beginTime).toInt(), 0, scheduleList[i].scheduleTitle))
            }
        }

        for (i in taskList.indices) {
            if (DateUtils.getMonth(taskList[i].beginTime).toInt() == month) {
                scheme.add(createScheme(year, month, DateUtils.getDay(taskList[i].beginTime).toInt(), 0, taskList[i].taskName))
            }
        }

        mScheduleCalendarView.setSchemeDate(scheme)
    }

    /**
     * type becomes the scheme colour; both callers pass 0.
     */
    private fun createScheme(year: Int, month: Int, day: Int, type: Int, text: String): Calendar {
        val scheme = Calendar()
        scheme.setYear(year)
        scheme.setMonth(month)
        scheme.setDay(day)
        scheme.setSchemeColor(type)
        scheme.setScheme(text)
        return scheme
    }

    //生成对应日程、任务的web地址
    fun buildWebUrl(id: String, valueUrl: String): String {
        // Parts are joined in order with no URL encoding: valueUrl, id, then a query with the
        // token type and access token separated by one space, tendId set to tenantId, and a
        // lower-case shownav. For valueUrl "base/" and id "7", the result starts
        // "base/7?showNav=0&accessToken=".
        val builder = StringBuilder()
        builder.append(valueUrl)
        builder.append(id)
        builder.append("?showNav=0&accessToken=")
        builder.append(AccountHelper.getTokenType())
        builder.append(" ")
        builder.append(AccountHelper.getAccessToken())
        builder.append("&tendId=")
        builder.append(tenantId)
        builder.append("&shownav=0")
        return builder.toString()
    }

    fun requestMonthData(personList: List<CreatePersonIdDTO>) {
        // Stores the month before loading so that onDateSelected can tell when a later pick leaves
        // it. The range is getMonthTime of the selected day's begin with offsets 0 and 1.
        currentMonth = mCalendar.getMonth()
        mPresenter.loadScheduleList(tenantId, "2", DateUtils.getMonthTime(resetScreenOrientation(), 0), DateUtils.getMonthTime(resetScreenOrientation(), 1), personList)
    }

    fun <T1, T2> whenBothNotNull(value1: T1?, value2: T2?, bothNotNull: (T1, T2) -> Unit) {
        // Runs the block only when both values are non-null, passing them on as non-null types.
        if (value1 != null && value2 != null) {
            bothNotNull(value1, value2)
        }
    }

    override fun onDateSelected(calendar: Calendar, isClick: Boolean) {
        //更新日历时间
        mScheduleYearView.text = getString(R.string.scheduler_year, calendar.getYear())
        mScheduleMonthDayView.text = getString(R.string.scheduler_month_day, calendar.getMonth(), calendar.getDay())

        // Stored before the loads so that requestMonthData and the month check read the newly
        // picked day.
        this.mCalendar = calendar

        if (isDataLoaded) {
            //月份更新的时候，需要更新日历（相当重载）
            if (currentMonth != calendar.getMonth()) {
                requestMonthData(createPersonList)
                // requestMonthData already stores mCalendar.getMonth() into currentMonth, and mCalendar
                // was just set to this calendar, so this repeats that value.
                currentMonth = calendar.getMonth()
            }

            val beginTime = DateUtils.timestampToDate(DateUtils.getDayBeginTime(calendar.getYear().toString(), calendar.getMonth().toString(), calendar.getDay().toString()).toString())

            val endTime = DateUtils.timestampToDate(DateUtils.getDayEndTime(calendar.getYear().toString(), calendar.getMonth().toString(), calendar.getDay().toString()).toString())
            // The day request reuses the person list stored by showPersons.
            mPresenter.loadScheduleResults(tenantId, "0", beginTime, endTime, createPersonList)
        }
    }

    /**
     * Year changes need no action here; reloading happens in onDateSelected.
     */
    override fun onYearChange(year: Int) {
    }

    // Names the listeners beside this screen read.
    val orgId: String
        get() = orgid

    /**
     * Gives the listeners access to the presenter while mPresenter stays private.
     */
    internal val presenter: ScheduleListPresenter
        get() = mPresenter

    /** The selected day's begin, "yyyy-MM-dd HH:mm:ss"; today until the calendar reports a day. */
    val mDateRange: String
        get() = if (::mCalendar.isInitialized) resetScreenOrientation() else DateUtils.getDateAt(null, 0)

    /** The selected day, "yyyy-MM-dd", the default day of a new schedule. */
    val currentDate: String
        get() = mDateRange.substring(0, 10)

    /** The selection code sent to the org screen comes back in OrgStructureEvent.code. */
    var tempId: Int
        get() = eventType
        set(value) {
            eventType = value
        }

    /**
     * Read-only alias of eventType; it always returns the same value as tempId.
     */
    val selectType: Int
        get() = eventType
}
