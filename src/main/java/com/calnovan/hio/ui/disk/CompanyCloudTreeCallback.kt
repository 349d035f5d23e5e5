/*
 * Delivers company-disk tree results to CloudMovePresenter's view through showFolderTree, an empty
 * list included, unlike CloudTreeCallback. Errors pass on only their message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.disk.CloudTreeList

class CompanyCloudTreeCallback(private val presenter: CloudMovePresenter) : ResultCallback<List<CloudTreeList>>() {
    override fun onSuccess(t: List<CloudTreeList>) {
        if (t != null) {
            presenter.view?.showFolderTree(t)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
