/*
 * View contract for the person-filter and dictionary data. DictionaryCallback and
 * PersonFilterCallback call these methods with loaded lists or with error text.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.schedule.Dictionary
import com.calnovan.hio.data.schedule.SchedulePersonFilter
import com.calnovan.park.base.ui.BaseView

interface ScheduleDataView : BaseView {

    fun showPersonFilterList(dictionary: List<SchedulePersonFilter>)

    fun showSysDictionaryList(dictionary: List<Dictionary>?)

    fun showError(msg: String)
}
