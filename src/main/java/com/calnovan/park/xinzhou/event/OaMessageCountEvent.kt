package com.calnovan.park.xinzhou.event

/**
 * Carries the unread count of the OA messages.
 */
class OaMessageCountEvent(val count: Int)
