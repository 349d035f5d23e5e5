/*
 * Result callback for file creation that reports through the presenter's view only when a view is
 * attached.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.bean.BaseBean

class CreateFileCallback2(private val presenter: CloudFileOperatePresenter) : ResultCallback<BaseBean>() {

    /**
     * The response body is not read; any success shows the same localized create-success tip.
     */
    override fun onSuccess(t: BaseBean) {
        presenter.view?.showCreateSuccess(BaseDataInit.instance.getString(R.string.disk_company_disk_create_file_ok))
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
