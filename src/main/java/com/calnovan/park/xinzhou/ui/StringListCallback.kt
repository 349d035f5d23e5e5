/*
 * Network result callback that passes the returned list of strings to the presenter's view as
 * denied permissions, doing nothing when view is null.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback

class StringListCallback(private val presenter: PermissionPresenter) : ResultCallback<List<String>>() {

    override fun onSuccess(data: List<String>) {
        presenter.view?.showDeniedPermissions(data)
    }

    override fun onFailure(errCode: Int, msg: String) {
        // errors are ignored here
    }

}
