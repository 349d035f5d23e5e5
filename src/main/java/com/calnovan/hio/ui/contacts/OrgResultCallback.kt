/*
 * Passes the view a mutable copy of the result list (null if the list is null) plus both counts;
 * errors go to showCodeError with their code.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OrgResultBean
import com.calnovan.hio.data.net.ResultCallback

internal class OrgResultCallback(
    private val owner: OrgStructurePresenter
) : ResultCallback<OrgResultBean>() {

    override fun onSuccess(t: OrgResultBean) {
        owner.view?.showOrgItems(t.list?.toMutableList(), t.currentCount, t.currentAndCheckedCount)
    }

    override fun onError(code: Int, message: String) {
        owner.view?.showCodeError(code, message)
    }

}
