/*
 * Result callback that shows the server's msg text on success and the error message on failure, in
 * both cases through the presenter's view when one is attached.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.bean.BaseBean

class ShowMessageCallback(private val presenter: CloudFileOperatePresenter) : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
        presenter.view?.showMessage(t.msg.toString())
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
