/*
 * Callback for cooperation-member requests. On success it either shows the members or starts a
 * follow-up partner query, depending on the type.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.CoorperationMember
import com.calnovan.hio.data.net.ResultCallback

internal class MembersCallback(
    private val presenter: CooperationPresenter,
    private val type: Int,
    private val key: String,
    private val pageIndex: Int
) : ResultCallback<List<CoorperationMember>?>() {

    override fun onSuccess(data: List<CoorperationMember>?) {
        presenter.view?.hideLoading()
        // Only types 0 and 4 show the list; any other type drops this result and reloads with the
        // same key, page and type, after loading has already been hidden.
        if (type == 0 || type == 4) {
            presenter.view?.showMembers(data)
        } else {
            presenter.loadPartnerSelectData(key, pageIndex, type)
        }
    }

    override fun onError(errorCode: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(message)
    }
}
