/*
 * Forwards a string result to the org structure presenter's view: success text goes to showMessage
 * and failures to showCodeError; a null view drops it.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class ContactsStringCallback(private val presenter: OrgStructurePresenter) : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        presenter.getView()?.showMessage(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showCodeError(code, message)
    }
}
