/*
 * Delivers the department request result to the presenter's current view, success to
 * showDepartmentResult and failure to showDepartmentCodeError; if getView returns null the result
 * is dropped.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OrgDepartmentResultBean
import com.calnovan.hio.data.net.ResultCallback

class OrgDepartmentCallback(private val presenter: OrgStructurePresenter) : ResultCallback<OrgDepartmentResultBean>() {

    override fun onSuccess(t: OrgDepartmentResultBean) {
        presenter.getView()?.showDepartmentResult(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showDepartmentCodeError(code, message)
    }
}
