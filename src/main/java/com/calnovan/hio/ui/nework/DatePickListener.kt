/*
 * Forwards a picked date to the presenter's CRM count load, formatted according to selectType.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.calnovan.hio.common.utils.DateUtils
import java.util.Date

internal class DatePickListener(private val fragment: RevisedWorkFragment, private val selectType: Int) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date, v: View) {
        // selectType 1 formats the value as a date; any other value, such as 2, formats it as a
        // time.
        val type = if (selectType == 1) DateUtils.formatDate(date) else DateUtils.formatTime(date)
        fragment.presenter.loadCrmCount(selectType, type)
    }
}
