/*
 * Presenter contract for picking starred contacts; operatorType falls back to 0 when callers leave
 * it out.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface ContactsStarPresenter : Presenter<ContactsStarView> {
    fun getSelectStarData(companyId: Int, isDefaultCompany: Int, operatorType: Int = 0)
}
