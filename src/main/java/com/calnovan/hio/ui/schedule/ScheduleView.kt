/*
 * Callbacks the schedule presenter uses to push results to its screen: success and error messages,
 * user ids and names.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.park.base.ui.BaseView

interface ScheduleView : BaseView {

    fun showUserIds(userIds: List<String>)

    fun showSuccess(message: String)

    fun showScheduleUserName(names: StringBuffer)

    fun showUserNames(names: List<String>)

    fun showError(message: String)
}
