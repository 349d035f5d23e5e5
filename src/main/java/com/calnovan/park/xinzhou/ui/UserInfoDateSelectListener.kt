/*
 * Formats the picked date and passes it to the activity's presenter as the new birthday. A null
 * format result is passed as an empty string.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.calnovan.park.xinzhou.helper.DateFormatter
import java.util.Date

internal class UserInfoDateSelectListener(private val activity: UserInfoActivity) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date, v: View?) {
        UserInfoActivity.getPresenter(activity).updateBirthday(DateFormatter.formatDate(date) ?: "")
    }
}
