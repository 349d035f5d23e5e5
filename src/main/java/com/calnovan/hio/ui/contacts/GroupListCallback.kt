/*
 * Relays the outcome of a group list request to the presenter's view: either the groups together
 * with the original refresh flag, or the error message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.chat.Group

class GroupListCallback(private val presenter: GroupListPresenterImpl,private val refresh:Boolean) : ResultCallback<List<Group>>() {
    override fun onSuccess(groupList: List<Group>) {
        // When the presenter has no view, the result is dropped.
        presenter.view?.showGroups(groupList, refresh)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showMessage(message)
    }
}
