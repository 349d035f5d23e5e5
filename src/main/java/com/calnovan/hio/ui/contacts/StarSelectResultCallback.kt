/*
 * Callback for a star selection result that shows the result or the error message, and leaves
 * loading as it is.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsStarSelectResult
import com.calnovan.hio.data.net.ResultCallback

class StarSelectResultCallback(private val presenter: ContactsStarPresenterImpl) : ResultCallback<ContactsStarSelectResult>() {

    override fun onSuccess(t: ContactsStarSelectResult) {
        presenter.view?.showStarSelectResult(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showMessage(message)
    }

}
