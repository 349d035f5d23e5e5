/*
 * Shows a request's error through the presenter's view, and on success shows the response msg only
 * when it is non-null.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.bean.BaseBean

class MessageCallback(private val owner: MyLovePresenter) : ResultCallback<BaseBean>() {
    override fun onError(code: Int, message: String) {
        owner.view?.showError(message)
    }

    override fun onSuccess(t: BaseBean) {
        t.msg?.let { owner.view?.showTipMessage(it) }
    }
}
