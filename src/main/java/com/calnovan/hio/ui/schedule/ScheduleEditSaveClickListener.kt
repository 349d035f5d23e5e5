/*
 * Handles the title-bar action button of the schedule edit screen, which works as a two-step
 * toggle. In mode 1 a tap unlocks the form fields, relabels the menu as save and sets mode 2. In
 * any other mode a tap copies the form into the activity's state, checks the required fields and
 * sends the edit through the activity's presenter. All state is read and written through
 * ScheduleEditActivity's companion accessors, so the request carries whatever those setters last
 * stored.
 */
package com.calnovan.hio.ui.schedule

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.widget.ItemEditText
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.TitleBar

internal class ScheduleEditSaveClickListener(private val activity: ScheduleEditActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val mode = ScheduleEditActivity.getMode(activity)
        if (mode == 1) {
            // The title and menu are relabelled here, so this same button acts as save on the next
            // tap.
            activity.findViewById<TitleBar>(R.id.mTitle).setTitleText(activity.getString(R.string.scheduler_edit_title))
            activity.findViewById<TitleBar>(R.id.mTitle).setMenuText(R.string.app_save)
            // Text items get both an arrow and enabled typing. The begin, end, remind and repeat
            // items below only have their arrow shown; no input is enabled on them here.
            activity.findViewById<ItemEditText>(R.id.mSchedulerTitleView).setArrowVisibility(View.VISIBLE)
            activity.findViewById<ItemEditText>(R.id.mSchedulerTitleView).setEditCanInput(true)
            activity.findViewById<ItemEditText>(R.id.mSchedulerAddressView).setArrowVisibility(View.VISIBLE)
            activity.findViewById<ItemEditText>(R.id.mSchedulerAddressView).setEditCanInput(true)
            activity.findViewById<ItemInfo>(R.id.mSchedulerBeginTimeView).setArrowVisibility(true)
            activity.findViewById<ItemInfo>(R.id.mSchedulerEndTimeView).setArrowVisibility(true)
            activity.findViewById<ItemInfo>(R.id.mSchedulerRemindView).setArrowVisibility(true)
            activity.findViewById<ItemInfo>(R.id.mSchedulerRepeatView).setArrowVisibility(true)
            activity.findViewById<ItemEditText>(R.id.mSchedulerContentView).setArrowVisibility(View.VISIBLE)
            activity.findViewById<ItemEditText>(R.id.mSchedulerContentView).setEditCanInput(true)
            // Mode 2 lifts the mode-1 guard in the picker listeners and sends the next tap of this
            // button into the save branch.
            ScheduleEditActivity.setMode(activity, 2)
        } else {
            ScheduleEditActivity.setTitle(activity, activity.findViewById<ItemEditText>(R.id.mSchedulerTitleView).getItemContentText())
            // The address slot receives the begin time parsed by DateUtils.parseTime, and the
            // content slot receives the parsed end time. The texts of the address and content
            // items go into the share-names and address-text slots. The required-field check and
            // editSchedule read these same pairings.
            ScheduleEditActivity.setAddress(activity, DateUtils.parseTime(activity.findViewById<ItemInfo>(R.id.mSchedulerBeginTimeView).getInfoText()))
            ScheduleEditActivity.setContent(activity, DateUtils.parseTime(activity.findViewById<ItemInfo>(R.id.mSchedulerEndTimeView).getInfoText()))
            ScheduleEditActivity.setShareNames(activity, activity.findViewById<ItemEditText>(R.id.mSchedulerAddressView).getItemContentText())
            ScheduleEditActivity.setAddressText(activity, activity.findViewById<ItemEditText>(R.id.mSchedulerContentView).getItemContentText())
            // Share text is always sent as "1".
            ScheduleEditActivity.setShareText(activity, "1")
            // Values are stored before this check, so a rejected save still leaves the entered
            // values in the activity. For example, an empty title shows the toast and returns
            // without a request. The repeat flag is not read from the form here; it must already
            // be set on the activity.
            if (ScheduleEditActivity.getAddress(activity).length == 0 ||//开始时间（时分）
                ScheduleEditActivity.getTitle(activity).length == 0 ||      //标题
                ScheduleEditActivity.getContent(activity).length == 0 || //结束时间
                ScheduleEditActivity.getRepeatFlag(activity).length == 0//重复类型
            ) {
                val msg = activity.getString(R.string.schedule_content)
                ScheduleEditActivity.showToastMessage(activity, msg)
                return
            }
            // All seventeen arguments are positional, so their order has to match editSchedule's
            // parameter list. Two swapped arguments of the same type would still compile and would
            // send values to the wrong fields.
            ScheduleEditActivity.getPresenter(activity).editSchedule(
                ScheduleEditActivity.getTenantId(activity),
                ScheduleEditActivity.getExtraInfo(activity),
                ScheduleEditActivity.getTitle(activity),
                ScheduleEditActivity.getAddress(activity),
                ScheduleEditActivity.getContent(activity),
                ScheduleEditActivity.getScheduleType(activity),
                ScheduleEditActivity.getRepeatFlag(activity),
                ScheduleEditActivity.getRepeatFrequency(activity),
                ScheduleEditActivity.getEndFrequency(activity),
                ScheduleEditActivity.getPersonList(activity),
                ScheduleEditActivity.getRoleList(activity),
                ScheduleEditActivity.getDepartmentList(activity),
                ScheduleEditActivity.getShareNames(activity),
                ScheduleEditActivity.getAddressText(activity),
                ScheduleEditActivity.getEndFrequencyTime(activity),
                ScheduleEditActivity.getEndFrequencyNum(activity),
                ScheduleEditActivity.getShareText(activity)
            )
        }
    }

}
