/*
 * Gives back a new ContactsModel every time it is invoked, used as a factory function.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel

object ContactsModelProvider3 : () -> ContactsModel {
    override fun invoke(): ContactsModel {
        return ContactsModel()
    }
}
