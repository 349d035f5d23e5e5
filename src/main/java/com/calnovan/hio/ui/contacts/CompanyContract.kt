package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * Contract of CompanyPresenter: the company detail requests its screen makes.
 */
interface CompanyContract : Presenter<CompanyView> {

}
