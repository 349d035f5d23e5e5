/*
 * Passes the flag and status of the result to the view's setRecordState, and shows the error
 * message on failure. Without an attached view, neither happens.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.ChatCompanyEffectiveResults
import com.calnovan.hio.data.net.ResultCallback

class CompanyEffectiveCallback(private val presenter: ForwardPresenter) : ResultCallback<ChatCompanyEffectiveResults>() {
    override fun onSuccess(t: ChatCompanyEffectiveResults) {
        presenter.getView()?.setRecordState(t.flag, t.status)
    }

    override fun onError(code: Int, msg: String) {
        presenter.getView()?.showError(msg)
    }
}
