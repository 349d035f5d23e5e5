/*
 * View contract that a presenter drives to show business cards, errors and a loading indicator.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.QuerySimpleBusinessCardData
import com.calnovan.park.base.ui.BaseView

interface AddClickListener : BaseView {
    fun showError(message: String)
    fun showBusinessCards(businessCard: List<QuerySimpleBusinessCardData>)
    fun hideLoading()
    fun showLoading()
}
