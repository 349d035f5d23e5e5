/*
 * Turns a favorite-deletion result into a tip or an error on MyLovePresenter's view.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class DeleteFavoriteCallback(private val presenter: MyLovePresenter) : ResultCallback<ApiResponse<Int>>() {

    /**
     * The trailing ?: Unit turns the safe call's Unit? into Unit, so the expression body matches
     * the overridden return type when the view is null.
     */
    override fun onSuccess(t: ApiResponse<Int>)
            = presenter.view?.showTipMessage(BaseDataInit.instance.getString(R.string.disk_company_disk_delete_file_ok)) ?: Unit

    override fun onError(code: Int, message: String)
            = presenter.view?.showError(message) ?: Unit

}
