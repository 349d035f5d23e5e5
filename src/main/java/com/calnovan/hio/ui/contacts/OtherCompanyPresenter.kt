package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to OtherCompanyView; declares no members of its own.
 */
interface OtherCompanyPresenter : Presenter<OtherCompanyView>
