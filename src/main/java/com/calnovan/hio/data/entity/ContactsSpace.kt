/*
 * Stateless divider row, and every instance reports itemType SPACE.
 */
package com.calnovan.hio.data.entity

//大分割线
class ContactsSpace : ContactsItem {
    override val itemType: Int
        get() = ContactsItem.SPACE
}
