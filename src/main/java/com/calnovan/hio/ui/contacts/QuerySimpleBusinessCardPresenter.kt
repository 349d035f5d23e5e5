/*
 * Presenter that looks up brief business-card data by mobile number and shows loading first; its
 * callback later hides loading and shows either the cards or the error.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.park.base.ui.BasePresenter

class QuerySimpleBusinessCardPresenter : BasePresenter<AddClickListener>(), TodayClickListener {

    private val model: ContactsModel by lazy {
        ContactsModel()
    }

    fun querySimpleBusinessCard(mobile: String) {
        view?.showLoading()
        model.querySimpleBusinessCardInfo(mobile, QuerySimpleBusinessCardCallback(this))
    }
}
