package com.calnovan.hio.ui.schedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.schedule.ScheduleDetailData
import com.calnovan.hio.data.schedule.SharedShowIdDTO
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.dialog.DialogChooseFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.schedule_edit_activity.*

/**
 * 日程：查看与编辑日程
 * Opens in view-only mode 1; ScheduleEditSaveClickListener switches to edit mode 2 and saves.
 * The listeners beside this screen do its work.
 */
class ScheduleEditActivity : BaseActivity(), ScheduleDetailView {

    private val presenter: SchedulePresenter2 by lazy(ScheduleDetailPresenterProvider.instance)

    // 1 view only, 2 editing.
    var mode: Int = 1

    private var tenantId: String = ""
    // The schedule id this screen was opened with.
    private var extraInfo: String = ""
    private var orgId: String = ""

    // Set by ScheduleEditSaveClickListener from the rows before saving.
    private var scheduleTitle: String = ""
    private var address: String = ""
    private var content: String = ""
    private var shareNames: String? = null
    private var addressText: String? = null
    private var shareText: String = "1"

    // The times picked last for begin and end.
    var tempId: String = ""
    var shareId: String = ""

    // Reminder: the row index in the remind dialog and the minutes in advance.
    var remindValue: String = ""
    var mScheduleType: Int = 0

    private var repeatFlag: String = ""
    private var repeatFrequency: String = ""
    private var endFrequency: String = ""
    private var endFrequencyTime: String = ""
    private var endFrequencyNum: Int? = null
    private var personList: List<SharedShowIdDTO>? = null
    private var roleList: List<SharedShowIdDTO>? = null
    private var departmentList: List<SharedShowIdDTO>? = null

    override fun getLayoutId(): Int = R.layout.schedule_edit_activity

    override fun initData() {
        super.initData()
        presenter.attachView(this)
        extraInfo = intent.getStringExtra("scheduleId") ?: ""
        tenantId = intent.getStringExtra("tenantId").takeUnless { it.isNullOrEmpty() } ?: AccountHelper.getTenantId()
        orgId = intent.getStringExtra("orgId") ?: ""

        showViewOnly()
        mTitle.setMenuTextListener(ScheduleEditSaveClickListener(this))
        mSchedulerBeginTimeView.setOnClickListener(ScheduleEditClickListener(this))
        mSchedulerEndTimeView.setOnClickListener(ScheduleEditFirstClickListener(this))
        mSchedulerRemindView.setOnClickListener(ScheduleEditSecondClickListener(this))
        mSchedulerRepeatView.setOnClickListener(ScheduleRepeatLaunchListener(this))
        mSchedulerShareView.setOnClickListener(ScheduleEditNoneClickListener(this))
        mSchedulerDeleteView.setOnClickListener(ScheduleDeleteClickListener(this))
        mScheduleCreateLayout.setOnClickListener(FocusClickListener(this))

        presenter.loadScheduleDetail(extraInfo, intent.getStringExtra("beginTime") ?: "",
                intent.getStringExtra("endTime") ?: "", tenantId)
    }

    private fun showViewOnly() {
        mode = 1
        mSchedulerTitleView.setEditCanInput(false)
        mSchedulerAddressView.setEditCanInput(false)
        mSchedulerContentView.setEditCanInput(false)
        mSchedulerBeginTimeView.setArrowVisibility(false)
        mSchedulerEndTimeView.setArrowVisibility(false)
        mSchedulerRemindView.setArrowVisibility(false)
        mSchedulerRepeatView.setArrowVisibility(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            // The keys are the ones RepeatSaveClickListener writes.
            repeatFlag = data.getStringExtra("isRepeat") ?: repeatFlag
            repeatFrequency = data.getStringExtra("mRepeatFrequency") ?: ""
            endFrequency = data.getStringExtra("mendFrequency") ?: ""
            endFrequencyNum = data.getIntExtra("mendFrequencyNum", 0)
            endFrequencyTime = data.getStringExtra("mendFrequencyTime") ?: ""
            invokeSetRepeatInfo(mSchedulerRepeatView, ScheduleCreateActivity.repeatText(data))
        }
    }

    fun invokeSetTimeInfo(view: ItemInfo, time: String) {
        view.setInfoText(time)
    }

    fun invokeSetRepeatInfo(view: ItemInfo, text: String) {
        view.setInfoText(text)
    }

    fun invokeShowBeginTimePicker() {
        DateUtils.showDateTimePicker(this, mSchedulerBeginTimeView.getInfoText(), EditBeginTimeCallback(this))
    }

    fun setImmersionBar() {
        initImmersionBar()
    }

    // ----------------------------- ScheduleDetailView -------------------------------

    override fun showScheduleDetail(scheduleList: ScheduleDetailData) {
        scheduleTitle = scheduleList.scheduleTitle
        mSchedulerTitleView.setContentText(scheduleList.scheduleTitle)
        invokeSetTimeInfo(mSchedulerBeginTimeView, DateUtils.toShowTime(scheduleList.beginTime))
        invokeSetTimeInfo(mSchedulerEndTimeView, DateUtils.toShowTime(scheduleList.endTime))
        mScheduleType = scheduleList.advanceTime
        invokeSetRepeatInfo(mSchedulerRemindView,
                if (scheduleList.advanceTime == 0) getString(R.string.schedule_on_time)
                else getString(R.string.schedule_remind_time, scheduleList.advanceTime.toString()))
        repeatFlag = scheduleList.isRepeat
        repeatFrequency = scheduleList.repetitionFrequency
        endFrequency = scheduleList.endFrequency
        endFrequencyTime = scheduleList.endFrequencyTime
        endFrequencyNum = scheduleList.endFrequencyNum
        invokeSetRepeatInfo(mSchedulerRepeatView, scheduleList.repetitionResult)
        personList = scheduleList.scheduleSharedDto.personList
        roleList = scheduleList.scheduleSharedDto.roleList
        departmentList = scheduleList.scheduleSharedDto.departmentList
        mSchedulerAddressView.setContentText(scheduleList.address ?: "")
        mSchedulerContentView.setContentText(scheduleList.scheduleDetails ?: "")
        mSchedulerCreatorView.text = getString(R.string.scheduler_creator, scheduleList.createPersonName ?: "")
        personList?.let { list -> presenter.loadUserNames(list.map { it.sharedShowId }) }
        // Only a schedule that may be deleted (the creator's own) can be edited here.
        if (!scheduleList.delete) {
            mSchedulerDeleteView.visibility = View.GONE
            mTitle.setMenuTextListener(ScheduleEditNoneClickListener(this))
        }
    }

    override fun showSaveSuccess(msg: String) {
        showToast(msg)
        finish()
    }

    override fun showNames(names: List<String>) {
        mSchedulerShareView.setInfoText(names.joinToString("、"))
    }

    override fun showDetailText(detailText: StringBuffer) {
        mSchedulerShareView.setInfoText(detailText.toString())
    }

    override fun showDeleteSuccess(msg: String) {
        showToast(msg)
        finish()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    companion object {

        /** type tells where the screen was opened from: 0 the schedule list, 3 a chat message. */
        fun createIntent(context: Context, scheduleId: String, tenantId: String, orgId: String = "",
                         type: Int = 0, beginTime: String, endTime: String): Intent {
            val intent = Intent(context, ScheduleEditActivity::class.java)
            intent.putExtra("scheduleId", scheduleId)
            intent.putExtra("tenantId", tenantId)
            intent.putExtra("orgId", orgId)
            intent.putExtra("type", type)
            intent.putExtra("beginTime", beginTime)
            intent.putExtra("endTime", endTime)
            return intent
        }

        // The listeners beside this screen reach its state through these.
        fun getMode(activity: ScheduleEditActivity): Int = activity.mode

        fun setMode(activity: ScheduleEditActivity, mode: Int) {
            activity.mode = mode
        }

        fun getPresenter(activity: ScheduleEditActivity): SchedulePresenter2 = activity.presenter

        fun getTenantId(activity: ScheduleEditActivity): String = activity.tenantId

        fun getExtraInfo(activity: ScheduleEditActivity): String = activity.extraInfo

        fun getTitle(activity: ScheduleEditActivity): String = activity.scheduleTitle

        fun setTitle(activity: ScheduleEditActivity, title: String) {
            activity.scheduleTitle = title
        }

        fun getAddress(activity: ScheduleEditActivity): String = activity.address

        fun setAddress(activity: ScheduleEditActivity, address: String) {
            activity.address = address
        }

        fun getContent(activity: ScheduleEditActivity): String = activity.content

        fun setContent(activity: ScheduleEditActivity, content: String) {
            activity.content = content
        }

        fun getShareNames(activity: ScheduleEditActivity): String? = activity.shareNames

        fun setShareNames(activity: ScheduleEditActivity, names: String?) {
            activity.shareNames = names
        }

        fun getAddressText(activity: ScheduleEditActivity): String? = activity.addressText

        fun setAddressText(activity: ScheduleEditActivity, text: String?) {
            activity.addressText = text
        }

        fun getShareText(activity: ScheduleEditActivity): String = activity.shareText

        fun setShareText(activity: ScheduleEditActivity, text: String) {
            activity.shareText = text
        }

        fun getScheduleType(activity: ScheduleEditActivity): Int = activity.mScheduleType

        fun getRepeatFlag(activity: ScheduleEditActivity): String = activity.repeatFlag

        fun getRepeatFrequency(activity: ScheduleEditActivity): String = activity.repeatFrequency

        fun getEndFrequency(activity: ScheduleEditActivity): String = activity.endFrequency

        fun getEndFrequencyTime(activity: ScheduleEditActivity): String = activity.endFrequencyTime

        fun getEndFrequencyNum(activity: ScheduleEditActivity): Int? = activity.endFrequencyNum

        fun getPersonList(activity: ScheduleEditActivity): List<SharedShowIdDTO>? = activity.personList

        fun getRoleList(activity: ScheduleEditActivity): List<SharedShowIdDTO>? = activity.roleList

        fun getDepartmentList(activity: ScheduleEditActivity): List<SharedShowIdDTO>? = activity.departmentList

        fun showToastMessage(activity: ScheduleEditActivity, message: String) {
            activity.showToast2(message)
        }

        fun invokeShowEndTimePicker(activity: ScheduleEditActivity) {
            DateUtils.showDateTimePicker(activity, activity.mSchedulerEndTimeView.getInfoText(), EditEndTimeCallback(activity))
        }

        fun invokeShowRemindDialog(activity: ScheduleEditActivity) {
            val dialog = DialogChooseFragment.createInstance(activity.tenantId, activity.remindValue)
            dialog.setOnChooseListener(RemindChooseListener(activity))
            dialog.show(activity.supportFragmentManager, "remind")
        }
    }
}
