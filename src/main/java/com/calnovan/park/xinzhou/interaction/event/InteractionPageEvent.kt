package com.calnovan.park.xinzhou.interaction.event

/**
 * Selects a page of the interaction pager by index.
 */
class InteractionPageEvent(val index: Int)
