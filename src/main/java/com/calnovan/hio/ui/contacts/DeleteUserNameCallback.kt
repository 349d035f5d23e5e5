/*
 * Reports a user delete result to the presenter's view, with the item list and name fixed at
 * construction.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.OrgItem

class DeleteUserNameCallback(
    private val presenter: OrgStructurePresenter,
    private val userIds: List<OrgItem>,
    private val name: String
) : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
        // A null msg leaves the view untold, even on success.
        t.msg?.let { msg ->
            presenter.view?.onUserSortSaved(userIds.toMutableList(), msg)
        }
    }

    override fun onError(code: Int, message: String) {
        // Errors carry the name given at construction, not the items.
        presenter.view?.showSourceError(name, message)
    }
}
