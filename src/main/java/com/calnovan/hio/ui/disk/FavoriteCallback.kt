/*
 * On a successful favorite request whose msg is non-null, shows a fixed localized toast; the msg
 * text itself is not shown, and errors go to showError.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.bean.BaseBean

class FavoriteCallback(private val presenter: CompanyFilePresenter)
    : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
        t.msg?.apply {
            presenter.view?.showToast(BaseDataInit.instance.getString(R.string.disk_company_disk_favorite_success))
        }
    }

    override fun onError(code: Int, message: String) = presenter.view?.showError(message) ?: Unit
}
