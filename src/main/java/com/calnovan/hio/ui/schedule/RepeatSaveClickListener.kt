/*
 * Returns the repeat settings to the caller: on click it packs the values read from
 * ScheduleRepeatActivity into a Bundle, attaches it to an Intent, sets that as an OK result and
 * closes the screen.
 */
package com.calnovan.hio.ui.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

class RepeatSaveClickListener(private val activity: ScheduleRepeatActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            val intent = Intent(this, ScheduleCreateActivity::class.java)
            val bundle = Bundle().also {
                it.putString("isRepeat", ScheduleRepeatActivity.getRepeatInterval(this))
                it.putString("mRepeatName", ScheduleRepeatActivity.getRepeatStartDate(this))
                it.putString("mRepeatFrequency", ScheduleRepeatActivity.getRepeatDays(this))
                it.putString("mendFrequency", ScheduleRepeatActivity.getRepeatType(this))
                // The count goes in as an Int while every other value is a String, so a reader
                // must use getInt for this key.
                it.putInt("mendFrequencyNum", ScheduleRepeatActivity.getRepeatCount(this))
                it.putString("mendFrequencyTime", ScheduleRepeatActivity.getRepeatEndDate(this))
                it.putString("mendFrequencyTitle", ScheduleRepeatActivity.getRepeatSummary(this))
            }
            intent.putExtras(bundle)
            // setResult comes before finish so the result is already in place when the activity
            // closes.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
