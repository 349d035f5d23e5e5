/*
 * Stateless list item whose itemType is always ADD; instances compare by identity.
 */
package com.calnovan.hio.data.chat

class GroupMemberAdd : GroupMemberItem {
  override val itemType: Int
    get() = GroupMemberItem.ADD
}
