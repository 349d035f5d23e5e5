/*
 * Turns a finished cancel-favorite request for CompanyFilePresenter into view output: success
 * shows a fixed localized string through showFolderName, failure passes the error message to
 * showError.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.bean.BaseBean

class CancelFavoriteCallback3(private val presenter: CompanyFilePresenter)
    : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
        presenter.view?.showFolderName(BaseDataInit.instance.getString(R.string.disk_company_disk_cancel_favorite))
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
