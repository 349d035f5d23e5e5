/*
 * Callbacks a presenter uses to hand a business card, loading state and messages to the screen.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.BusinessCardInfoWraper
import com.calnovan.park.base.ui.BaseView

interface BusinessCardView : BaseView {
    fun showBusinessCard(wraper: BusinessCardInfoWraper)
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String?)
}
