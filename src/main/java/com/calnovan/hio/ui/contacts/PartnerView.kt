/*
 * View contract for the partner screen, covering a loading state, a member list, partner data and
 * an error message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.CoorperationMember
import com.calnovan.hio.data.entity.PartnerWraper
import com.calnovan.park.base.ui.BaseView

interface PartnerView : BaseView {
    fun showLoading()
    fun hideLoading()
    /**
     * The list may be null, so implementations must handle a missing result.
     */
    fun showMembers(list: List<CoorperationMember>?)
    fun showPartner(partnerWraper: PartnerWraper)
    fun showError(msg: String)
}
