/*
 * Reports the result of a user delete request to the presenter's view, passing along the item list
 * it was built with.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.OrgItem

class DeleteUserCallback(
    private val presenter: OrgStructurePresenter,
    private val userIds: List<OrgItem>
) : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
        // A null msg means the view is not told anything, even though the call succeeded.
        t.msg?.let { msg ->
            presenter.view?.onDeptSortSaved(userIds.toMutableList(), msg)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
