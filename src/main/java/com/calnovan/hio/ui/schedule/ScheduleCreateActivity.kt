package com.calnovan.hio.ui.schedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.schedule.SharedShowIdDTO
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.ItemScheduleText
import com.calnovan.hio.widget.dialog.DialogChooseFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.schedule_create_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * 日程：新建日程
 * The listeners beside this screen do its work: the begin/end time pickers, the remind dialog,
 * the repeat screen, the people it is shared with and the submit.
 */
class ScheduleCreateActivity : BaseActivity(), ScheduleView {

    val presenter: ScheduleCreatePresenter by lazy { ScheduleCreatePresenter() }

    lateinit var tenantId: String
    lateinit var orgId: String
    // Request code of the people selection; the org screen hands it back in OrgStructureEvent.code.
    var eventId: Int = 0

    // Filled by ScheduleSubmitClickListener just before the request: the title, the begin and end
    // times as the server takes them, the address and the content.
    var beginTime: String = ""
    var endDate: String = ""
    var beginDate: String = ""
    var beginTimeText: String? = null
    var endTimeText: String? = null

    var sharedPersons: MutableList<SharedShowIdDTO>? = ArrayList()
    var previousShared: MutableList<SharedShowIdDTO>? = ArrayList()
    var selectedShared: MutableList<SharedShowIdDTO>? = ArrayList()

    // Row index of the chosen reminder in the remind dialog, and its minutes in advance.
    private var remindText: String = ""
    var remindMinutes: Int = 0

    // Repeat settings as ScheduleRepeatActivity sends them back; "1" is no repeat.
    var isRepeat: String = "1"
    var repeatFrequency: String = ""
    var mendFrequency: String = "0"
    var mendFrequencyNum: Int = 0
    var mendFrequencyTime: String = ""

    override fun getLayoutId(): Int = R.layout.schedule_create_activity

    override fun initData() {
        super.initData()
        presenter.attachView(this)
        EventBus.getDefault().register(this)
        tenantId = intent.getStringExtra("tenantId") ?: AccountHelper.getTenantId()
        orgId = intent.getStringExtra("orgId") ?: ""
        val day = intent.getStringExtra("currentDate").takeUnless { TextUtils.isEmpty(it) }
                ?: DateUtils.formatDate(Date())

        bindTextOf(mSchedulerBeginTimeView, "$day 09:00")
        bindTextOf(mSchedulerEndTimeView, "$day 10:00")
        mSchedulerRemindView.setInfoText(getString(R.string.schedule_on_time))
        mSchedulerRepeatView.setInfoText(getString(R.string.schedule_repeat_no))

        mTitle.setMenuTextListener(ScheduleSubmitClickListener(this))
        mSchedulerBeginTimeView.setOnClickListener(CreateStepClickListener(this))
        mSchedulerEndTimeView.setOnClickListener(CreateCommitClickListener(this))
        mSchedulerRemindView.setOnClickListener(ScheduleCreateClickListener(this))
        mSchedulerRepeatView.setOnClickListener(ScheduleRepeatClickListener(this))
        mSchedulerShareView.setOnClickListener(OrgSelectClickListener(this))
        mScheduleCreateLayout.setOnClickListener(FocusClickListener2(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    /** The people picked in the org screen for this request are loaded and shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPeopleSelected(event: OrgStructureEvent) {
        if (event.type == OrgStructureEvent.memberKey && event.code == eventId) {
            presenter.loadSelectedUsers()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            // The keys are the ones RepeatSaveClickListener writes.
            isRepeat = data.getStringExtra("isRepeat") ?: "1"
            repeatFrequency = data.getStringExtra("mRepeatFrequency") ?: ""
            mendFrequency = data.getStringExtra("mendFrequency") ?: "0"
            mendFrequencyNum = data.getIntExtra("mendFrequencyNum", 0)
            mendFrequencyTime = data.getStringExtra("mendFrequencyTime") ?: ""
            bindInfoOf(this, mSchedulerRepeatView, repeatText(data))
        }
    }

    fun bindTextOf(view: ItemScheduleText, text: String?) {
        view.setContentText(text ?: "")
    }

    fun showRemindDialogOf() {
        val dialog = DialogChooseFragment.createInstance(tenantId, remindText)
        dialog.setOnChooseListener(RemindChoiceListener(this))
        dialog.show(supportFragmentManager, "remind")
    }

    public override fun showToast(message: String) {
        super.showToast(message)
    }

    // ----------------------------- ScheduleView -------------------------------

    override fun showUserIds(userIds: List<String>) {
        sharedPersons = userIds.map { SharedShowIdDTO(it) }.toMutableList()
    }

    override fun showUserNames(names: List<String>) {
        mSchedulerShareView.setInfoText(names.joinToString("、"))
    }

    override fun showScheduleUserName(names: StringBuffer) {
        mSchedulerShareView.setInfoText(names.toString())
    }

    override fun showSuccess(message: String) {
        showToast(message)
        finish()
    }

    override fun showError(message: String) {
        showToast(message)
    }

    companion object {

        /** currentDate is the day the new schedule starts on, "yyyy-MM-dd". */
        fun createIntent(context: Context, tenantId: String, orgId: String, currentDate: String): Intent {
            val intent = Intent(context, ScheduleCreateActivity::class.java)
            intent.putExtra("tenantId", tenantId)
            intent.putExtra("orgId", orgId)
            intent.putExtra("currentDate", currentDate)
            return intent
        }

        /** The repeat row: the repeat's name and how it ends, as the repeat screen words them. */
        fun repeatText(data: Intent): String =
                listOf(data.getStringExtra("mRepeatName"), data.getStringExtra("mendFrequencyTitle"))
                        .filter { !TextUtils.isEmpty(it) }
                        .joinToString(" ")

        fun bindTextOf(activity: ScheduleCreateActivity, view: ItemScheduleText, text: String?) =
                activity.bindTextOf(view, text)

        fun bindInfoOf(activity: ScheduleCreateActivity, view: ItemInfo, text: String) {
            view.setInfoText(text)
        }

        fun setRemindText(activity: ScheduleCreateActivity, text: String) {
            activity.remindText = text
        }

        fun setRemindMinutes(activity: ScheduleCreateActivity, minutes: Int) {
            activity.remindMinutes = minutes
        }

        fun showBeginTimePickerOf(activity: ScheduleCreateActivity) {
            DateUtils.showDateTimePicker(activity,
                    activity.findViewById<ItemScheduleText>(R.id.mSchedulerBeginTimeView).getItemContentText(),
                    BeginTimeCallback(activity))
        }

        fun showEndTimePickerOf(activity: ScheduleCreateActivity) {
            DateUtils.showDateTimePicker(activity,
                    activity.findViewById<ItemScheduleText>(R.id.mSchedulerEndTimeView).getItemContentText(),
                    EndTimeCallback(activity))
        }
    }
}
