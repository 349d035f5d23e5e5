/*
 * Shared type whose itemType tells user, delete and add list entries apart.
 */
package com.calnovan.hio.data.chat

interface GroupMemberItem {
	/**
	 * item type
	 */
	val itemType: Int

  companion object {
    const val USER = 1
    const val DEL = 2
    const val ADD = 3
  }
}
