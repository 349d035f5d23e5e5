/*
 * Passes a loaded dictionary list, or an error message, to the view of the filter presenter. Both
 * are dropped when getView() returns null.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.schedule.Dictionary

class DictionaryCallback(private val presenter: SchedulePersonFilterPresenter) : ResultCallback<Any?>() {
    fun onSuccess(dictionary: List<Dictionary>?) {
        presenter.getView()?.showSysDictionaryList(dictionary)
    }

    override fun onError(errorNo: Int, message: String) {
        presenter.getView()?.showError(message)
    }

    override fun onSuccess(t: Any?) {
        // This is an unchecked cast. A result that is not a list throws ClassCastException, and
        // null reaches the view unchanged.
        onSuccess(t as List<Dictionary>?)
    }
}
