/*
 * Handles a date picked on InfoActivity: formats it, passes the text and the Date to the
 * presenter, then writes the text into the birthday row.
 */
package com.calnovan.hio.ui.user

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.widget.ItemInfo
import java.util.Date

internal class BirthdayPickListener(
    private val activity: InfoActivity
) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date, v: View) {
        val presenter = InfoActivity.presenterOf(activity)
        val birthday = DateUtils.instance.formatDate(date)
        // A null formatted result is sent as an empty string, while the raw Date still goes along.
        presenter.modifyBirthday2(birthday ?: "", date)
        val item = activity.findViewById<ItemInfo>(R.id.mitemBirthday)
        InfoActivity.applyInfoAccess(activity, item, DateUtils.instance.formatDate(date))
    }
}
