/*
 * Carries one count, which is 0 when the caller omits it.
 */
package com.calnovan.hio.event

data class FriendInvitedEvent(val count: Int = 0)
