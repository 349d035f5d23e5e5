/*
 * Bundles group member list items with maximum and current counts and a string list.
 */
package com.calnovan.hio.data.chat

data class GroupCreate(
	val memberList: List<GroupMemberItem>,
	val maxNumber: Int,
	val currentNumber: Int,
	val currentList: List<String>
)
