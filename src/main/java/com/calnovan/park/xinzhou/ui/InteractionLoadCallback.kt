/*
 * Handles a company interaction page fetched with loadInteraction. It first reports the total
 * count and page count to the view, then has the presenter build the list.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.interaction.CompanyInterationNewsData as CompanyInteractionNewsData

class InteractionLoadCallback(private val presenter: InteractionPresenter) : ResultCallback<CompanyInteractionNewsData>() {

    override fun onSuccess(data: CompanyInteractionNewsData) {
        presenter.view?.showLoadState(data.totalCount, data.pages)
        // Type 0 makes updateList deliver the entries through showMoreList.
        presenter.updateList(data, 0)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.showError(msg)
    }
}
