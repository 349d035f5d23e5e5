/*
 * Reports a favorite request's outcome to the presenter's view, if one is attached: a localized
 * success string on success, the server message on error.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

/**
 * 收藏ResultCallback
 */
class FavoriteCallback2(private val presenter: CloudFilePresenter) : ResultCallback<ApiResponse<Boolean>>() {
    /**
     * Any response counts as success, since the Boolean body is never read.
     */
    override fun onSuccess(t: ApiResponse<Boolean>) {
        presenter.view?.showFavoriteSuccess(BaseDataInit.instance.getString(R.string.disk_company_disk_favorite_success))
    }

    override fun onError(errorCode: Int, message: String) {
        presenter.view?.showError(message)
    }

}
