/*
 * Result callback for group record loads: success shows the records on the presenter's view,
 * failure shows the message, and both are skipped without a view.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupRecord
import com.calnovan.hio.data.net.ResultCallback

class GroupRecordCallback(
    private val presenter: GroupRecordPresenter
) : ResultCallback<List<GroupRecord>>() {

    override fun onSuccess(t: List<GroupRecord>) {
        val view = presenter.view
        view?.showGroupRecords(t)
    }

    override fun onError(code: Int, message: String) {
        val view = presenter.view
        view?.showError(message)
    }
}
