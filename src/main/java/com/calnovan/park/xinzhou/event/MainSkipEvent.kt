package com.calnovan.park.xinzhou.event

/**
 * 跳转到指定位置
 */
data class MainSkipEvent(val pos: Int, val subPos: Int = -1, val which: Int = 2)
