/*
 * Function object returning a new ContactsModel on each call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel

object LegendClickListener : () -> ContactsModel {
    override fun invoke(): ContactsModel {
        return ContactsModel()
    }
}
