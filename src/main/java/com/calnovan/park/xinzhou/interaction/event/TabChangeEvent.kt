package com.calnovan.park.xinzhou.interaction.event

/**
 * Switches to a main tab and, inside it, to the page at index.
 */
class TabChangeEvent(val tab: Int, val index: Int = 0)
