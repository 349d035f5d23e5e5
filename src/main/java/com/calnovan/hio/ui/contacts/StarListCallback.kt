/*
 * Handles a star list load. For request types 1 and 2 it moves on to loading selection data;
 * otherwise it hides loading and shows the list.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsStarList
import com.calnovan.hio.data.net.ResultCallback

class StarListCallback(private val presenter: ContactsStarPresenterImpl, private val requestType: Int, private val nodePid: Int) : ResultCallback<List<ContactsStarList>>() {

    override fun onSuccess(data: List<ContactsStarList>) {
        // In this branch the loaded list is dropped and loading is not hidden here.
        if (requestType == 1 || requestType == 2) {
            presenter.getSelectStarData(requestType, nodePid)
        } else {
            presenter.view?.hideLoading()
            presenter.view?.showStarList(data)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(message)
    }
}
