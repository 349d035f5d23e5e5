package com.calnovan.park.xinzhou.interaction.event

/**
 * Tells the interaction pages which filter type to apply.
 */
class FilterTypeEvent(val type: Int)
