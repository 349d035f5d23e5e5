/*
 * Reports a folder-creation result to the presenter's view. Success passes the localized creation
 * message to showDownloadUrl, failure passes the error message to showError, and nothing happens
 * when view is null.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.bean.BaseBean

class CreateFolderCallback(private val owner: CreateFolderPresenter) :
        ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        owner.view?.showDownloadUrl(BaseDataInit.instance.getString(R.string.disk_company_disk_create_file_ok))
    }

    override fun onError(code: Int, message: String) {
        owner.view?.showError(message)
    }
}
