package com.calnovan.park.xinzhou.event

/**
 * 关闭 event
 */
class CloseEvent
