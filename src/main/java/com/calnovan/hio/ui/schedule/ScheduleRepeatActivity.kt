/*
 * Screen where the user picks how a schedule repeats and when the repetition ends. initData
 * attaches a list adapter and fills it with five fixed repeat choices. It then selects the first
 * choice, clears the end-condition rows and wires the row clicks to listener classes kept beside
 * this activity. The end condition is held in repeatType: "1" means an end after repeatCount
 * repetitions, "2" means an end at repeatEndDate, and an empty string follows a reset.
 * repeatSummary holds the text last shown for the chosen end.
 */
package com.calnovan.hio.ui.schedule

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.dialog.DialogScheduleRepeat
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.schedule_repeat_activity.*

/**
 * 日程：
 * 日程重复处理
 */
class ScheduleRepeatActivity : BaseActivity() {

    // Backs the adapter. It is filled in initData, after the adapter has been created.
    private val chooseList: ArrayList<DialogChoose> = ArrayList()

    private lateinit var mAdapter: ChooseListAdapter

    //区分点击的位置
    private var selectedIndex = -1

    override fun getLayoutId(): Int = R.layout.schedule_repeat_activity

    //重复的频率
    private var repeatInterval = "1"
    //选中的日期，重复日期
    private var repeatDays = ""
    //重复类型
    private var repeatType = "0"
    //次数
    private var repeatCount = 0
    //截止日期
    private var repeatEndDate = ""
    //开始日期
    private var repeatStartDate = ""
    //修饰：截止日期°重复次数°每天°每月°每年°
    private var repeatSummary = ""

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        mRepeatChooseRecyclerView.layoutManager = LinearLayoutManager(this)
        mRepeatChooseRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL))
        // The adapter is attached while chooseList is still empty. The notifyDataSetChanged call
        // in resetSelection then refreshes the list once the choices have been added.
        mAdapter = ChooseListAdapter(chooseList)
        mRepeatChooseRecyclerView.adapter = mAdapter
        //更新外部视图
        chooseList.addAll(buildRepeatChoices())
        resetSelection()
        bindListeners()
    }

    // Ids "0" to "4" match list positions 0 to 4, so position 0 is the no-repeat choice that is
    // selected on start.
    private fun buildRepeatChoices(): List<DialogChoose> = listOf(
            DialogChoose("0", getString(R.string.schedule_repeat_no), ""),
            DialogChoose("1", getString(R.string.schedule_repeat_everyday), ""),
            DialogChoose("2", getString(R.string.schedule_repeat_week), ""),
            DialogChoose("3", getString(R.string.schedule_repeat_month), ""),
            DialogChoose("4", getString(R.string.schedule_repeat_year), "")
    )

    private fun resetSelection() {
        //设置状态
        resetRepeatViews()
        // Selects position 0, the no-repeat choice.
        mAdapter.setChooseIndex(0)
        mAdapter.notifyDataSetChanged()
    }

    // Puts the end-condition state back to its defaults and disables all three end rows. Each
    // apply call below receives an empty string, so every row takes its clearing branch: the
    // selection text is removed and the name is drawn in color_cccccc. repeatStartDate and
    // repeatSummary are not reset here.
    private fun resetRepeatViews() {
        mStopChoose.isEnabled = false
        repeatInterval = "1"
        repeatDays = ""
        repeatType = ""
        repeatCount = 0
        repeatEndDate = ""
        mSchedulerRepeatNoStopView.isEnabled = false
        mSchedulerRepeatDataView.isEnabled = false
        mSchedulerRepeatDateView.isEnabled = false
        mSchedulerRepeatNoStopView.clearIfEmpty("")
        mSchedulerRepeatDataView.applyCountRepeat("")
        mSchedulerRepeatDateView.applyEndDate("")
    }

    private fun bindListeners() {
        mAdapter.setItemClickListener(RepeatChoiceListener(this))

        mTitle.setBackListener(RepeatSaveClickListener(this))

        mSchedulerRepeatNoStopView.setOnClickListener(NeverStopClickListener(this))

        mSchedulerRepeatDataView.setOnClickListener(RepeatResetClickListener(this))

        mSchedulerRepeatDateView.setOnClickListener(RepeatDataClickListener(this))
    }

    // Clears only the selection text; the name color is left as it is.
    fun clearSelectText(itemInfo: ItemInfo) {
        itemInfo.setInfoSelectText("")
    }

    // Sets the name color back to color_191919, the counterpart of the color_cccccc that a cleared
    // row receives.
    fun resetNameColor(itemInfo: ItemInfo) {
        itemInfo.setmItemInfoNameColor(resolveColor(R.color.color_191919))
    }

    // ContextCompat resolves the color resource for this context on every API level.
    private fun resolveColor(color: Int): Int = ContextCompat.getColor(this, color)

    /**
     * 跳转日期选择器
     */
    private fun openDatePicker() {
        // The picked date comes back through RepeatDateCallback, which holds this activity.
        DateUtils.showDatePicker(this, "", RepeatDateCallback(this))
    }

    //显示重复选择对话框
    private fun openRepeatDialog() {
        // Picks from the dialog go to RepeatFrequencyListener. The fragment is shown with the tag
        // "newfile".
        val instance: DialogScheduleRepeat = DialogScheduleRepeat.createInstance()
        instance.setOnItemPickListener(RepeatFrequencyListener(this))
        instance.show(supportFragmentManager, "newfile")
    }

    // This is a member extension and needs both the ItemInfo receiver and this activity, so
    // outside callers use applyEndDateView. A non-empty value sets repeatType to "2" and keeps the
    // raw value in repeatEndDate. The row and repeatSummary both receive the text built from
    // schedule_repeat_to and DateUtils.formatNames. A null or empty value only clears the row and
    // leaves the state as it was.
    private fun ItemInfo.applyEndDate(value: String?) {
        // TextUtils.isEmpty already returns true for null. The explicit null check lets Kotlin
        // smart-cast value to String.
        if (value != null && !TextUtils.isEmpty(value)) {
            repeatType = "2"
            repeatEndDate = value
            val endDateText = getString(R.string.schedule_repeat_to, DateUtils.formatNames(value))
            setInfoSelectText(endDateText)
            setInfoSelectTextColor(resolveColor(R.color.color_545556))
            repeatSummary = endDateText
        } else {
            setInfoSelectText("")
            setmItemInfoNameColor(resolveColor(R.color.color_cccccc))
        }
    }

    // Count counterpart of applyEndDate. For example, "5" sets repeatType to "1" and repeatCount
    // to 5, and puts the schedule_repeat_count text on the row and into repeatSummary.
    private fun ItemInfo.applyCountRepeat(value: String?) {
        if (value != null && !TextUtils.isEmpty(value)) {
            repeatType = "1"
            // Integer.parseInt throws NumberFormatException for text that is not an integer, so
            // callers must pass digits only.
            repeatCount = Integer.parseInt(value)
            val countText = getString(R.string.schedule_repeat_count, value)
            setInfoSelectText(countText)
            repeatSummary = countText
            setInfoSelectTextColor(resolveColor(R.color.color_545556))
        } else {
            setInfoSelectText("")
            setmItemInfoNameColor(resolveColor(R.color.color_cccccc))
        }
    }

    // Only clears the row; a non-empty value leaves it untouched.
    private fun ItemInfo.clearIfEmpty(value: String?) {
        if (TextUtils.isEmpty(value)) {
            setInfoSelectText("")
            setmItemInfoNameColor(resolveColor(R.color.color_cccccc))
        }
    }

    class ScheduleRepeatIntentFactory {
        /**
         * Builds a plain intent with no extras; the caller chooses the request code.
         */
        fun createIntent(context: Context): Intent =
                Intent(context, ScheduleRepeatActivity::class.java)
    }

    companion object {
        @JvmField
        val factory = ScheduleRepeatIntentFactory()

        // The listeners beside this screen reach its private state through these.
        fun resetRepeatState(activity: ScheduleRepeatActivity) = activity.resetRepeatViews()

        fun getAdapter(activity: ScheduleRepeatActivity): ChooseListAdapter = activity.mAdapter

        fun getSelectedIndex(activity: ScheduleRepeatActivity): Int = activity.selectedIndex

        fun setSelectedIndex(activity: ScheduleRepeatActivity, index: Int) {
            activity.selectedIndex = index
        }

        fun getRepeatInterval(activity: ScheduleRepeatActivity): String = activity.repeatInterval

        fun setRepeatInterval(activity: ScheduleRepeatActivity, value: String) {
            activity.repeatInterval = value
        }

        fun getRepeatDays(activity: ScheduleRepeatActivity): String = activity.repeatDays

        fun setRepeatDays(activity: ScheduleRepeatActivity, value: String) {
            activity.repeatDays = value
        }

        fun getRepeatType(activity: ScheduleRepeatActivity): String = activity.repeatType

        fun setRepeatType(activity: ScheduleRepeatActivity, value: String) {
            activity.repeatType = value
        }

        fun getRepeatCount(activity: ScheduleRepeatActivity): Int = activity.repeatCount

        fun setRepeatCount(activity: ScheduleRepeatActivity, value: Int) {
            activity.repeatCount = value
        }

        fun getRepeatEndDate(activity: ScheduleRepeatActivity): String = activity.repeatEndDate

        fun getRepeatStartDate(activity: ScheduleRepeatActivity): String = activity.repeatStartDate

        fun setRepeatStartDate(activity: ScheduleRepeatActivity, value: String) {
            activity.repeatStartDate = value
        }

        fun getRepeatSummary(activity: ScheduleRepeatActivity): String = activity.repeatSummary

        fun setRepeatSummary(activity: ScheduleRepeatActivity, value: String) {
            activity.repeatSummary = value
        }

        /**
         * with(activity) puts the activity in scope, so its private member extension can run on
         * itemInfo.
         */
        fun applyCountView(activity: ScheduleRepeatActivity, itemInfo: ItemInfo, value: String?) =
                with(activity) { itemInfo.applyCountRepeat(value) }

        fun applyEndDateView(activity: ScheduleRepeatActivity, itemInfo: ItemInfo, value: String?) =
                with(activity) { itemInfo.applyEndDate(value) }

        fun triggerDatePicker(activity: ScheduleRepeatActivity) = activity.openDatePicker()

        fun triggerRepeatDialog(activity: ScheduleRepeatActivity) = activity.openRepeatDialog()
    }
}
