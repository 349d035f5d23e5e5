/*
 * On success, opens a dialog with the returned enterprise state and the targetId fixed when this
 * callback was built. Failure only shows a toast with the message. Loading is never touched.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.interaction.PeopleEnterPriseState as PeopleEnterpriseState

class SaveResultCallback(private val presenter: MainHomePresenter,
                         private val targetId: String) : ResultCallback<PeopleEnterpriseState>() {
    override fun onSuccess(data: PeopleEnterpriseState) {
        presenter.view?.showDialog(data.enterpriseState, targetId)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.showToast(msg)

    }

}
