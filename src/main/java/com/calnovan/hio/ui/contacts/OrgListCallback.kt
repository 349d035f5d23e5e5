/*
 * Forwards an organization list result to the presenter's view, and does nothing when view is
 * null.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OrgResultBean
import com.calnovan.hio.data.net.ResultCallback

/**
 * 组织架构列表查询
 */
class OrgListCallback(private val presenter: OrgStructurePresenter) : ResultCallback<OrgResultBean>() {

    override fun onSuccess(t: OrgResultBean) {
        // A null list stays null; otherwise toMutableList passes a new mutable copy along with
        // both counts.
        presenter.view?.showOrgItems(t.list?.toMutableList(), t.currentCount, t.currentAndCheckedCount)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showCodeError(code, message)
    }
}
