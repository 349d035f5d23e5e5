/*
 * Unpacks an org request result into the view's showOrgAndPaths call on success, and passes the
 * code and message to showCodeError on failure.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OrgResultBean
import com.calnovan.hio.data.net.ResultCallback

class OrgResultCallback2(private val presenter: OrgStructurePresenter) :
    ResultCallback<OrgResultBean>() {

    override fun onSuccess(data: OrgResultBean) {
        // Each list is copied into a new mutable list; a null list or path list is passed on as
        // null.
        presenter.view?.showOrgAndPaths(
            data.list?.toMutableList(),
            data.currentCount,
            data.currentAndCheckedCount,
            data.pathList?.toMutableList()
        )
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showCodeError(code, message)
    }
}
