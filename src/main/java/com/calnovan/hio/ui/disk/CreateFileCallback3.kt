/*
 * Callback for a create-file request from CloudFileMovePresenter. Success shows a fixed localized
 * confirmation from app resources and ignores the returned BaseBean. Failure forwards the message,
 * and nothing happens while the view is null.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class CreateFileCallback3 internal constructor(
    private val presenter: CloudFileMovePresenter
) : ResultCallback<BaseBean>() {

    override fun onSuccess(result: BaseBean) {
        presenter.view?.showCreateSuccess(
            BaseDataInit.instance.getString(R.string.disk_company_disk_create_file_ok)
        )
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        presenter.view?.showError(errorMsg)
    }
}
