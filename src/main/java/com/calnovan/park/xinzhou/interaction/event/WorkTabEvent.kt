package com.calnovan.park.xinzhou.interaction.event

/**
 * Sticky event that selects a page of the interaction tab.
 */
class WorkTabEvent(val type: Int, val tabIndex: Int = 0)
