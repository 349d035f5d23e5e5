/*
 * Passes the outcome of a string request to the presenter's view through showResult, with success
 * or failure first, then the stored flag, then the returned text.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class CompanyCallback internal constructor(
    val presenter: BusinessCardPresenter,
    private val flag: Boolean
) : ResultCallback<String>() {

    override fun onSuccess(s: String) {
        presenter.view?.showResult(true, this.flag, s)
    }

    /**
     * On error, the message takes the place of the success string.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.showResult(false, this.flag, message)
    }
}
