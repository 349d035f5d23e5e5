/*
 * Routes a Boolean request result to the owner's view: success sets loading, and failure shows the
 * message plus a relogin prompt for either listed code.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.network.ResultCallback

class DownloadCallback(private val owner: ChildContractsPresenter) : ResultCallback<Boolean>() {

    override fun onSuccess(data: Boolean) {
        owner.view?.setLoading(true)
    }

    override fun onFailure(errorCode: Int, msg: String) {
        owner.view?.showMessage(msg)

        if (errorCode == 40110017 ||
                errorCode == 40110018) {
            owner.view?.showRelogin()
        }
    }
}
