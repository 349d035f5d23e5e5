/*
 * Returns a new ContactsModel on each invoke, as a no-argument function object.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel

object ContactsModelFactory: Function0<ContactsModel> {
    override fun invoke(): ContactsModel {
        return ContactsModel()
    }

}
