/*
 * Handles the current-tenant request for OrgStructurePresenter. Errors go to the view's
 * showCodeError while a view is present, and success does nothing.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.CurrentTenantData
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class TenantCallback(private val presenter: OrgStructurePresenter) :
    ResultCallback<ApiResponse<CurrentTenantData>>() {

    override fun onError(code: Int, message: String) {
        presenter.view?.showCodeError(code, message)
    }

    override fun onSuccess(t: ApiResponse<CurrentTenantData>) {
    }

}
