/*
 * Passes a file operation's outcome to the presenter's view: a non-null success message shows as
 * delete success, and errors show their message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class FileOperationCallback internal constructor(private val presenter: CompanyFilePresenter) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        t.msg?.let { msg ->
            presenter.view?.showDeleteSuccess(msg)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
