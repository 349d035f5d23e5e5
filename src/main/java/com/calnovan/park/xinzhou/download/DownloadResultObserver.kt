/*
 * Handles a Boolean request tied to one row: success hides loading and starts the row's mission by
 * fileId; failure shows the message and, for either listed code, a relogin prompt.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.mission.ApiClient
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.download.contract.DownloadContractVO as ContractsVO

class DownloadResultObserver(private val presenter: DownloadListPresenter, private val item: ContractsVO) : ResultCallback<Boolean>() {
    override fun onSuccess(data: Boolean) {
        presenter.view?.hideLoading()

        // Set before starting so that DownloadMainAdapter calls listener.onStart once this row
        // renders as open.
        item.isRefresh = true
        ApiClient.instance.start(item.mission.fileId).run()
    }

    override fun onFailure(errorCode: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(msg)

        if (errorCode == 40110017 ||
                errorCode == 40110018) {
            presenter.view?.showReloginPrompt()
        }
    }
}
