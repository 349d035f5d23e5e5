/*
 * Presenter contract for loading cooperation companies for a tenant, filtered by id type and
 * choose type.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface PartnerPresenter : Presenter<PartnerView> {
    fun loadCooperationCompanies(tendId: String, idType: Int, chooseType: Int)
}
