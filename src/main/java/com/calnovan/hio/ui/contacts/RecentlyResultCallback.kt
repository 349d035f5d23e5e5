/*
 * Passes recent contact data to the contacts presenter's view on success, or only the error
 * message on failure, dropping the code.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.RecentlyData

internal class RecentlyResultCallback(private val presenter: ContactsPresenter) : ResultCallback<RecentlyData>() {

    override fun onSuccess(data: RecentlyData) {
        presenter.view?.showRecentlyData(data)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showErrorMessage(message)
    }
}
