package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel

/** The star list is served by ContactsModel (getStarListData). */
typealias StarContactsModel = ContactsModel
