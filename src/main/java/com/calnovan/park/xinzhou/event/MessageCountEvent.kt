package com.calnovan.park.xinzhou.event

/**
 * Posted after an address or the profile changed, so the screens showing them reload.
 */
class MessageCountEvent(val count: Int)
