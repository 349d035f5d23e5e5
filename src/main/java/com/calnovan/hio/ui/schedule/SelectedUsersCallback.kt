/*
 * Splits the selected-user list into names and ids and passes each list to the view, or shows the
 * error message.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.SelectedUserData

class SelectedUsersCallback(private val presenter: ScheduleCreatePresenter) : ResultCallback<List<SelectedUserData>>() {

    override fun onSuccess(t: List<SelectedUserData>) {
        // Both lists follow the input order, so index i of the names matches index i of the ids; a
        // null name or uid becomes the text "null".
        presenter.view?.showUserNames(t
                .map { it.user.name.toString() }
                .toList())
        presenter.view?.showUserIds(t
                .map { it.user.uid.toString() }
                .toList())
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
