package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel

/** Other companies are served by ContactsModel (getOtherCompanyInfo, setCurrentCompanyTenant). */
typealias OtherCompanyModel = ContactsModel
