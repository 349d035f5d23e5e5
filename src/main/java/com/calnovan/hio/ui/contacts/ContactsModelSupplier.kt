/*
 * A function object that returns a new ContactsModel on every call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel

internal object ContactsModelSupplier: ()-> ContactsModel{
    override fun invoke() =
        ContactsModel()
}
