/*
 * Function object returning a new ContactsPhoneModel on each call, fit for lazy.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsPhoneModel

object ContactsPhoneModelFactory : () -> ContactsPhoneModel {
    override fun invoke(): ContactsPhoneModel {
        return ContactsPhoneModel()
    }
}
