/*
 * Delivers person-filter results, or an error message, to the filter presenter's view. Both are
 * dropped when getView() returns null.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.schedule.SchedulePersonFilter

class PersonFilterCallback(private val presenter: SchedulePersonFilterPresenter) : ResultCallback<Any?>() {
    fun onSuccess(dictionary: List<SchedulePersonFilter>?) {
        // A null list is ignored because showPersonFilterList only accepts a non-null list.
        if (dictionary != null) {
            presenter.getView()?.showPersonFilterList(dictionary)
        }
    }

    override fun onError(errorNo: Int, message: String) {
        presenter.getView()?.showError(message)
    }

    override fun onSuccess(t: Any?) {
        onSuccess(t as List<SchedulePersonFilter>?)
    }
}
