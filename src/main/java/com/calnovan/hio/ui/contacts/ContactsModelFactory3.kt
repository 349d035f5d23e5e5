/*
 * Function object that returns a new ContactsModel on each call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel

object ContactsModelFactory3 : () -> ContactsModel {
    override fun invoke(): ContactsModel {
        return ContactsModel()
    }
}
