/*
 * Builds a new ContactsModel per call; lazy calls it once for each presenter.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel

internal object ContactsModelProvider : () -> ContactsModel {
    override fun invoke(): ContactsModel {
        return ContactsModel()
    }
}
