/*
 * Wraps a single optional avatar URL as an immutable value.
 */
package com.calnovan.hio.data.chat

data class GroupExt(
	val avatarUrl: String?
)
