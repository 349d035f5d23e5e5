package com.calnovan.park.xinzhou.event

/**
 * 刷新 event
 */
class RefreshEvent
