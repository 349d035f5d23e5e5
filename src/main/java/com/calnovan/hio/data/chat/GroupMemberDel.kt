/*
 * Stateless list item whose itemType is always DEL; instances compare by identity.
 */
package com.calnovan.hio.data.chat

class GroupMemberDel : GroupMemberItem {
  override val itemType: Int
    get() = GroupMemberItem.DEL
}
