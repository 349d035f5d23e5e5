/*
 * Passes the outcome of the authentication status request to the presenter's view: errors go to
 * showError, and success selects the item matching enterpriseState. When there is no view, nothing
 * happens.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.interaction.PeopleEnterPriseState as PeopleEnterpriseState

class MajordomoCallback2(private val owner: MajordomoPresenter) : ResultCallback<PeopleEnterpriseState>() {

    override fun onFailure(errorCode: Int, message: String) {
        owner.view?.showError(errorCode, message)
    }

    override fun onSuccess(data: PeopleEnterpriseState) {
        owner.view?.selectItem(data.enterpriseState)
    }
}
