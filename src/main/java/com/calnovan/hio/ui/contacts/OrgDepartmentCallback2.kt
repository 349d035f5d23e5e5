/*
 * Passes the result of a department request to the org structure presenter's view: the bean on
 * success, or the code and message on failure.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OrgDepartmentResultBean
import com.calnovan.hio.data.net.ResultCallback

class OrgDepartmentCallback2(private val presenter: OrgStructurePresenter) : ResultCallback<OrgDepartmentResultBean>() {

    override fun onSuccess(data: OrgDepartmentResultBean) {
        presenter.view?.showDepartmentResult(data)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showDepartmentCodeError(code, message)
    }
}
