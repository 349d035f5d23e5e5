/*
 * Callback for the work-info update. On success it hides loading, shows the result as a toast (or
 * a default success string) and then calls the view's onDeleteSuccess; on error it toasts the
 * message and hides loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback

class UpdateWorkInfoCallback internal constructor(private val presenter: CompanyWorkInfoPresenter) : ResultCallback<String>() {
    override fun onSuccess(result: String) {
        presenter.view?.hideLoading()
        if (presenter.view != null) presenter.view!!.showToast(result ?: BaseDataInit.instance.getString(R.string.contacts_update_info_success))
        presenter.view?.onDeleteSuccess()
    }

    override fun onError(error: Int, message: String) {
        presenter.view?.showToast(message)
        presenter.view?.hideLoading()
    }

}
