/*
 * Reports the result of deleting a work entry to the view. On success it hides loading, shows a
 * toast, then signals onDeleteSuccess. On error it shows the message and hides loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback

class DeleteWorkCallback internal constructor(private val presenter: CompanyWorkInfoPresenter) : ResultCallback<String>() {

    override fun onSuccess(s: String) {
        presenter.view?.hideLoading()
        presenter.view?.showToast(s ?: BaseDataInit.instance.getString(R.string.contacts_delete_work_success))
        presenter.view?.onDeleteSuccess()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showToast(message)
        presenter.view?.hideLoading()
    }
}
