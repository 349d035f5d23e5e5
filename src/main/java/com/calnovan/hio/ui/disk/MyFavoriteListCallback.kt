/*
 * Shows the user's favorite list on MyLovePresenter's view via showFileList, or the error message
 * via showError; a null view drops the result.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.disk.CloudMyLoveContent

class MyFavoriteListCallback(private val presenter: MyLovePresenter) : ResultCallback<List<CloudMyLoveContent>>() {
    override fun onSuccess(list: List<CloudMyLoveContent>) {
        if (null != list) presenter.view?.showFileList(list)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
