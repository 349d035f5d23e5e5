/*
 * Reports a rename request's outcome through the presenter's view. Success shows the rename-ok
 * string resource as a toast and ignores the response body, while failure passes the error message
 * to showError; a null view drops either.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class RenameFileCallback internal constructor(internal val presenter: MyLovePresenter) : ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(t: ApiResponse<String>) {
        presenter.getView()?.showToast(BaseDataInit.instance.getString(R.string.disk_company_disk_rename_file_ok))
    }

    override fun onError(code: Int, msg: String) {
        presenter.getView()?.showError(msg)
    }

}
