/*
 * Handles the main selection load. On success it shows the data, and only for selectType 1 or 2 it
 * asks the presenter to load recent results for the same position and type. On error it shows the
 * message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.MainSelectData
import com.calnovan.hio.data.net.ResultCallback

internal class SelectContactsCallback(
        private val presenter: ContactsPresenter,
        private val selectType: Int,
        private val position: Int
) : ResultCallback<MainSelectData>() {

    override fun onSuccess(data: MainSelectData) {
        presenter.view?.showMainSelectData(data)
        if (selectType == 1 || selectType == 2) {
            presenter.loadRecentlyResult(position, selectType)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showErrorMessage(message)
    }
}
