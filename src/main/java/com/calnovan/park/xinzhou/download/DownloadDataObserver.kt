/*
 * Delivers a ContractsDetailData result to the owner's view; both outcomes hide loading first,
 * then show the data or the message and error code.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.download.contract.ContractsDetailData as DownloadTask

class DownloadDataObserver(private val owner: ChildContractsPresenter) : ResultCallback<DownloadTask>() {

    override fun onSuccess(data: DownloadTask) {
        owner.view?.hideLoading()
        owner.view?.showData(data)

    }

    override fun onFailure(errorCode: Int, msg: String) {
        owner.view?.hideLoading()
        owner.view?.showMessage(msg)
        owner.view?.showErrorCode(errorCode, msg)

        // Only this code adds the login-expired prompt.
        if(errorCode == 40110017) {
            owner.view?.showLoginExpired()
        }
    }
}
