/*
 * Handles the cancel-favorite reply: success shows the localized cancel-favorite text through the
 * view's showCompanyName, and failure shows the error message. With no view attached, neither is
 * shown.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

internal class CancelFavoriteCallback2(
    private val presenter: MyLovePresenter
) : ResultCallback<ApiResponse<Boolean>>() {

    override fun onSuccess(t: ApiResponse<Boolean>) {
        presenter.view?.showCompanyName(
            BaseDataInit.instance.getString(R.string.disk_company_disk_cancel_favorite)
        )
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
