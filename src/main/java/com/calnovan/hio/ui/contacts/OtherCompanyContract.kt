package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * Contract bound to OtherCompanyView; declares no members of its own.
 */
interface OtherCompanyContract : Presenter<OtherCompanyView>
