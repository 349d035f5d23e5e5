/*
 * A work dashboard for the currently selected company: a grid of work items with pull-to-refresh,
 * a company switcher, date pickers, one-shot location for attendance, and navigation to other
 * screens. RevisedWorkPresenter is attached in onLazyLoad, and the NeworkView overrides below
 * update the screen. showItems passes a snapshot of the adapter's data to the presenter, and
 * applyDiff hands a diff result to the adapter. showReviewDialog stores the selected company's
 * tendId, name, id and link-man flag, which every click handler reads later. The paused flag, set
 * in onPause and cleared in onResume and refresh, decides whether the 60-second auto-refresh ticks
 * reload anything.
 */
package com.calnovan.hio.ui.nework

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.data.attendance.AttendanceDTO
import com.calnovan.hio.data.entity.SelectListBean
import com.calnovan.hio.data.nework.RevisedWorkCompanyVO
import com.calnovan.hio.event.BadgeEvent
import com.calnovan.hio.ui.attendance.AttendanceActivity
import com.calnovan.hio.ui.disk.CompanyCloudsActivity
import com.calnovan.hio.ui.home.BrowserActivity
import com.calnovan.hio.ui.schedule.ScheduleActivity
import com.calnovan.hio.ui.sports.RankingActivity
import com.calnovan.hio.ui.work.WorkBoardSettingActivity
import com.calnovan.hio.ui.work.WorkCommonAppActivity
import com.calnovan.hio.widget.DragFloatActionButton
import com.calnovan.hio.widget.dialog.DialogSelectListFragment
import com.calnovan.hio.widget.dialog.DialogShowWorkReviewDescFragment
import com.calnovan.park.base.ui.BaseFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RevisedWorkFragment: BaseFragment(), NeworkView {

    /**
     * Handed to RevisedWorkAdapter in initViews as its initial data. showItems reads the current
     * rows from adapter.data, not from this field.
     */
    private var workItems = ArrayList<MultiItemEntity>()
    /**
     * Stays null until the first showContent inflates the ViewStub. A ViewStub can be inflated
     * only once, so later calls only change the inflated view's visibility.
     */
    private var emptyView: View? = null
    /**
     * Replaced as a whole by each showReviewDialog. showCompanyDialog reads it to build the
     * switcher entries and find the selected index.
     */
    internal val companies = ArrayList<RevisedWorkCompanyVO>()
    private lateinit var adapter: RevisedWorkAdapter
    /**
     * Created on first use. The internal presenter getter below returns this same instance.
     */
    private val mPresenter: RevisedWorkPresenter by lazy { RevisedWorkPresenter() }
    internal val presenter: RevisedWorkPresenter get() = mPresenter

    override fun showMessage(message: String) {
        showToast3(message)
    }

    override fun showReviewDialog(time: String, company: RevisedWorkCompanyVO, hasApproval: Boolean, list: List<RevisedWorkCompanyVO>) {

        // Each click handler reads these four fields when it runs. Until the first call they hold
        // empty strings and false.
        tendId = company.tendId
        isOutLinkMan = company.outLinkMan
        companyName = company.companyName
        companyId = company.companyId
        val swipeLayout = requireView()
                .findViewById<SwipeRefreshLayout>(R.id.work_swipe_refresh_layout)
        swipeLayout.isRefreshing = false

        val changeIcon = requireView()
                .findViewById<ImageView>(R.id.imageChangeCompany)
        // The switch icon appears only when there is more than one company to choose from. For
        // example, a list of size 1 gives GONE.
        changeIcon.visibility = if (list.size > 1) View.VISIBLE else View.GONE

        val companyNameView = requireView()
                .findViewById<TextView>(R.id.tvCompanyName)
        companyNameView.text = company.companyName

        val pointerView = requireView()
                .findViewById<ImageView>(R.id.scheduleCountPointer)
        pointerView.visibility = if (hasApproval) View.VISIBLE else View.GONE

        val timeView = requireView()
                .findViewById<TextView>(R.id.textViewTime)
        timeView.text = time

        companies.clear()
        companies.addAll(list)
        // With an empty list both containers keep their current visibility. hideContent performs
        // the opposite toggle.
        if (list.isNotEmpty()) {
            val bgContainer = requireView().findViewById<RelativeLayout>(R.id.rlWorkBgContainer)
            bgContainer.visibility = View.GONE
            val dateContainer = requireView().findViewById<LinearLayout>(R.id.cl_work_date_container)
            dateContainer.visibility = View.VISIBLE
        }
        // TextUtils.equals is null-safe, so a null isEffective goes to tryLazyLoad instead of
        // throwing.
        if (TextUtils.equals(company.isEffective, "0")) {
            showContent()
        } else {
            tryLazyLoad()
        }

    }

    /**
     * Assigned in initLocation, which runs from onLazyLoad. onCompanyClick and locationReceiver
     * use it, so they must not run before onLazyLoad.
     */
    private lateinit var locClient: LocationClient

    private var isOutLinkMan: Boolean = false
    /**
     * While true, the filter in startAutoRefresh drops interval ticks, so no reload happens
     * between onPause and the next onResume or refresh.
     */
    internal var paused = false
    private var tendId = ""
    private var companyName = ""
    private var companyId = ""

    /**
     * Handles the reading started by onCompanyClick. Either outcome ends with locClient.stop(), so
     * each start yields one callback even though the scan span is set to 30000 ms.
     */
    private val locationReceiver = object : BDAbstractLocationListener() {

        override fun onReceiveLocation(location: BDLocation?) {
            // 61: GPS fix, 161: network fix
            if (location != null && (location.locType == 61 || location.locType == 161)) {
                val latitude = location.latitude
                val longitude = location.longitude
                // An address is available here because initLocation calls setIsNeedAddress(true).
                val address = location.addrStr
                val dto = AttendanceDTO(
                        longitude = longitude,
                        latitude = latitude,
                        signAddress = address
                )
                mPresenter.submitAttendance(dto)
            } else {
                ToastUtils.show(BaseDataInit.Companion.getApplication(), resources.getString(R.string.clock_attendance_location_failed))
            }
            locClient.stop()
        }
    }

    /**
     * Inner class, so each handler reads tendId, companyName, companyId and isOutLinkMan at click
     * time rather than at construction. Every link-man argument uses the same mapping: 2 when
     * isOutLinkMan, otherwise 1.
     */
    private inner class WorkItemClickListener : RevisedWorkAdapter.ItemListener {

        override fun onMoreClick() {
            startActivity(RankingActivity.createIntent(activity!!))
        }

        override fun onPayrollClick() {
            DialogShowWorkReviewDescFragment.createInstance()
                    .show(childFragmentManager, "")
        }

        override fun onScheduleClick() {
            startActivity(ScheduleActivity.newIntent(
                    activity!!, tendId, companyName, if (isOutLinkMan) 2 else 1
            ))
        }

        override fun onReviewClick() {
            // Two independent presenter requests, one for the current tendId and one for
            // approvals.
            mPresenter.fetchTend(tendId)
            mPresenter.loadApprovalList()
        }

        override fun onFirstAction(sid: String?, url: String?) {
            // The appId is a fixed literal here, and sid is passed through unchanged.
            val signUrl = CipherUtils.getWebViewUrl(
                    webUrl = url,
                    tenant = tendId,
                    appId = "1009",
                    linkMan = if (isOutLinkMan) 2 else 1,
                    sid = sid
            )
            startActivity(BrowserActivity.createIntent(activity!!, signUrl))
        }

        /**
         * The app ids listed below open native screens and return early. Any other value,
         * including null, falls through to a web page. For example, "1008" opens the cloud screen
         * with 2 and tendId, while an unlisted id reaches the browser with that same id in the
         * URL.
         */
        override fun onSecondAction(appId: String?, url: String?) {
            when (appId) {
                "1" -> {
                    startActivity(AttendanceActivity.createIntentForTenant(activity!!, tendId))
                    return
                }
                "1003" -> {
                    startActivity(
                            ScheduleActivity.newIntent(
                                    activity!!,
                                    tendId,
                                    companyId,
                                    if (isOutLinkMan) 2 else 1
                            )
                    )
                    return
                }
                "1008" -> {
                    startActivity(CompanyCloudsActivity.createCloudIntent(activity!!, 2, tendId))
                    return
                }
                "8888" -> {
                    startActivity(RankingActivity.createIntent(activity!!))
                    return
                }
            }
            // This positional call passes the caller's appId unchanged, unlike the fixed ids used
            // in the other handlers.
            val completeUrl = CipherUtils.getWebViewUrl(url, tendId, appId, if (isOutLinkMan) 2 else 1)
            startActivity(BrowserActivity.createIntent(activity!!, completeUrl))
        }

        override fun onThirdAction(appId: String?, webUrl: String?) {
            // Ignores the incoming appId and uses a fixed one. This handler differs from
            // onFourthAction only in type 1 versus 2.
            val signUrl = CipherUtils.getWebViewUrl(
                    webUrl = webUrl,
                    tenant = tendId,
                    appId = "1004",
                    linkMan = if (isOutLinkMan) 2 else 1,
                    type = 1
            )
            startActivity(BrowserActivity.createIntent(activity!!, signUrl))
        }

        override fun onFourthAction(appId: String?, webUrl: String?) {
            val signUrl = CipherUtils.getWebViewUrl(
                    webUrl = webUrl,
                    tenant = tendId,
                    appId = "1004",
                    linkMan = if (isOutLinkMan) 2 else 1,
                    type = 2
            )
            startActivity(BrowserActivity.createIntent(activity!!, signUrl))

        }

        override fun onItemClick(dateType: Int, endDate: String?) {
            // dateType chooses the picker columns and the date format; see showDatePicker.
            showDatePicker(dateType, endDate)
        }

        override fun onCompanyClick() {
            // Only starts the client. The result arrives asynchronously in locationReceiver, which
            // submits attendance or shows a toast.
            locClient.start()
        }

        override fun onSignClick() {
            startActivity(AttendanceActivity.createIntentForTenant(activity!!, tendId))
        }

        override fun onPendingReviewClick() {
            startActivity(WorkBoardSettingActivity.createIntent(activity!!, tendId, if (isOutLinkMan) 2 else 1))
        }

        override fun onPendingReadClick() {
            startActivity(WorkCommonAppActivity.createIntent(activity!!, tendId, if (isOutLinkMan) 2 else 1))
        }
    }

    /**
     * The order matters. The view is attached before any load. The location client exists before a
     * click can start it. The lateinit adapter is created in initViews before loadWorkItems
     * results reach showItems or applyDiff.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        mPresenter.attachView(this)
        initLocation()
        startAutoRefresh()
        initViews()
        mPresenter.loadWorkItems()
    }

    override fun showItems(data: List<MultiItemEntity>) {
        // Empty results are ignored, so the screen keeps its current rows instead of clearing
        // them.
        if (data.isEmpty()) return
        val old = adapter.data
        // toMutableList makes a new list, so the diff is computed against a snapshot and not
        // against the adapter's live list.
        mPresenter.computeAndShow(old.toMutableList(), data)
    }

    override fun applyDiff(diffResult: DiffUtil.DiffResult, data: List<MultiItemEntity>) {
        adapter.applyDiff(diffResult, data)
    }

    override fun showContent() {
        // The first call swaps the stub for its inflated layout. Later calls show that same view
        // again, and tryLazyLoad hides it.
        if (emptyView == null) {
            emptyView = requireView().findViewById<ViewStub>(R.id.view_stub).inflate()
        } else {
            emptyView?.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with adapter.startTimer in onResume.
        adapter.stopTimer()
    }

    private fun initLocation() {
        // Only configures the client. Nothing starts until onCompanyClick.
        locClient = LocationClient(activity)
        locClient.registerLocationListener(locationReceiver)
        val option = LocationClientOption()
        option.isOpenGps = true
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.setCoorType("bd09ll")
        option.setScanSpan(30000)
        option.setIsNeedAddress(true)
        locClient.locOption = option
    }

    override fun onResume() {
        super.onResume()
        paused = false
        mPresenter.loadWorkItems()
        // EventBus throws if the same subscriber registers twice, and onResume runs many times,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        adapter.startTimer()
    }

    @SuppressLint("CheckResult")
    private fun startAutoRefresh() {
        // The first tick comes 60 seconds after subscription. Ticks are filtered by paused and
        // then observed on the main thread before reloading. The disposable is handed to
        // BaseDataInit's instance and is not held by this fragment.
        val disposable = Observable.interval(60, TimeUnit.SECONDS)
                .filter { !paused }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mPresenter.loadWorkItems()
                }, {
                })
        BaseDataInit.Companion.getInstance().addDisposable(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkEvent(event: BadgeEvent) {
        // Count 3 also clears WorkDataCache before the approval list is reloaded, which happens
        // for every event. Events arrive only between onResume and onPause, while the fragment is
        // registered.
        if (event.count == 3) {
            WorkDataCache.instance.clearAll()
        }
        mPresenter.loadApprovalList()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        // Stops both event delivery and auto-refresh reloads until onResume or refresh.
        paused = true
    }

    private fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.work_recycler_view)
                .run {
                    // Passes 12 to WrapContentGridLayoutManger. If activity is null, no layout
                    // manager is set.
                    layoutManager = activity?.let { WrapContentGridLayoutManger(it, 12) }
                    // Inside run, an unqualified adapter refers to RecyclerView.adapter, so the
                    // fragment's field is assigned through the qualified name first and then given
                    // to the view.
                    this@RevisedWorkFragment.adapter = RevisedWorkAdapter(workItems, WorkItemClickListener())
                    adapter = this@RevisedWorkFragment.adapter
                    // The change icon and the company name both open the same switcher.
                    requireView().findViewById<ImageView>(R.id.imageChangeCompany).setOnClickListener {
                        showCompanyDialog()
                    }
                }
        requireView().findViewById<TextView>(R.id.tvCompanyName).setOnClickListener {
            showCompanyDialog()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.work_swipe_refresh_layout).run {
            setOnRefreshListener {
                // The spinner is cleared later by showReviewDialog or showEmpty, not by this
                // listener.
                mPresenter.loadWorkItems()
            }
        }
        requireView().findViewById<TextView>(R.id.tvCreateCompany).setOnClickListener(CreateCompanyClickListener(this))
        requireView().findViewById<DragFloatActionButton>(R.id.mDragFloatButtonView).run {
            setOnClickListener(SpeechClickListener(this@RevisedWorkFragment))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nework_fragment_layout
    }

    // The support Fragment has no requireView(); this one fails the same way when the view is gone.
    private fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    private fun showDatePicker(type: Int, dateStr: String?) {
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based: 0 is January and 11 is December. The range runs from
        // 2017-01-01 to the last day of the year three years ahead. For example, in 2024 the end
        // is 2027-12-31.
        startDate.set(2017, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(endDate.get(Calendar.YEAR) + 3, 11, 31)
        val showDay = type == 1
        // Type 1 parses the shown date with parseMonthDay, and every other type uses
        // parseWeekRangeDate.
        val selectedDate = if (type == 1) DateUtils.parseMonthDay(dateStr) else DateUtils.parseWeekRangeDate(dateStr)
        val builder = TimePickerBuilder(activity) { date, _ ->
            when (type) {
                1 -> {
                    mPresenter.loadCrmCount(type, DateUtils.formatMonthDay(date))
                }
                2 -> {
                    mPresenter.loadCrmCount(type, DateUtils.formatWeekRangeDate(date))
                }
            }
        }
        builder.setSubmitColor(ContextCompat.getColor(activity!!, R.color.color_4593EF))
        builder.setCancelColor(ContextCompat.getColor(activity!!, R.color.color_4593EF))
        // Only the first column is always on. The second column is enabled only for type 1.
        builder.setType(booleanArrayOf(true, showDay, false, false, false, false))
        builder.setRangDate(startDate, endDate)
        builder.setDate(selectedDate)

        val timePicker = builder.build()
        val dialog = timePicker.dialog
        // When the picker runs as a dialog, its container is stretched to full width at the bottom
        // with a slide animation.
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            val dialogContainerLayout = timePicker.dialogContainerLayout
            dialogContainerLayout.layoutParams = params
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)
                window.setGravity(Gravity.BOTTOM)
            }

        }
        // Passes the fragment's root view, which may be null.
        timePicker.show(view)
    }

    internal fun showCompanyDialog() {
        // This is -1 when no company has isTendCompany set.
        val index = companies.indexOfFirst { it.isTendCompany }
        // A company gets a pointer when its pending read and review counts sum above zero. For
        // example, 0 + 2 gives POINTER and 0 + 0 gives NO_POINTER.
        val items = companies.mapIndexed { _, it ->
            SelectListBean(it.companyName, if ((it.pendingReadCount + it.pendingReviewCount) > 0)
                SelectListBean.POINTER else SelectListBean.NO_POINTER)
        }
        DialogSelectListFragment.createInstance().run {
            setTitle(this@RevisedWorkFragment.resources.getString(R.string.contacts_dialog_change_company))
            setBeanDatas(items, index)
            // Selection is handled by CompanyItemClickListener, which receives this fragment.
            setOnDialogListItemClickListener(CompanyItemClickListener(this@RevisedWorkFragment))
            show(childFragmentManager, "")
        }
    }

    override fun showProgress() {
        showLoadingDialog()
    }

    override fun hideProgress() {
        dismissLoading()
    }

    override fun hideContent() {
        // Shows the background container and hides the date row, the reverse of showReviewDialog's
        // non-empty branch.
        val layout1 = requireView().findViewById<RelativeLayout>(R.id.rlWorkBgContainer)
        layout1.visibility = View.VISIBLE
        val layout2 = requireView().findViewById<LinearLayout>(R.id.cl_work_date_container)
        layout2.visibility = View.GONE
    }

    override fun showEmpty() {
        // Only ends the refresh spinner and leaves the current rows on screen.
        val swipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.work_swipe_refresh_layout)
        swipeLayout.isRefreshing = false
    }

    private fun tryLazyLoad() {
        // Has no effect before the first showContent, because emptyView is still null.
        emptyView?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
    }

    fun refresh() {
        // Reloads at once, clears paused, and subscribes a new 60-second interval through
        // startAutoRefresh.
        mPresenter.loadWorkItems()
        paused = false
        startAutoRefresh()
    }

}
