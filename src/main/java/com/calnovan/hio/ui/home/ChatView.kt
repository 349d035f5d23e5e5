/*
 * View callbacks for showing a chat title and a list of contacts.
 */
package com.calnovan.hio.ui.home

import com.calnovan.hio.data.entity.ContactsItem
import com.calnovan.park.base.ui.BaseView

interface ChatView : BaseView {

    fun showTitle(title: String)

    fun showContacts(data: List<ContactsItem>)
}
