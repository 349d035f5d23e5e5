package com.calnovan.park.xinzhou.interaction.event

/**
 * Switches the pager whose type matches to the page at index.
 */
class TabSwitchEvent(val index: Int, val subIndex: Int = 0, val type: Int = 0)
