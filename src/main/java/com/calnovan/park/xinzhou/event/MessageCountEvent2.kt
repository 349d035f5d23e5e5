package com.calnovan.park.xinzhou.event

/**
 * Carries the unread message count reported by a web page.
 */
class MessageCountEvent2(val count: Int)
