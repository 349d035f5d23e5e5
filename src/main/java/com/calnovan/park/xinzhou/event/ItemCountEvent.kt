package com.calnovan.park.xinzhou.event

/**
 * item 个数
 */
class ItemCountEvent(val count: Int)
