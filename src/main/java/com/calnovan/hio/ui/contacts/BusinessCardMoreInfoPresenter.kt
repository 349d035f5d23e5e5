package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * The requests that its presenter serves.
 */
interface BusinessCardMoreInfoPresenter : Presenter<BusinessCardMoreInfoView> {
    fun sendInvite(tenedId: String?, orgId: String?, content: String, onlyinvite: Boolean)
    fun loadMyInfo()
}
