package com.calnovan.park.xinzhou.interaction.event

/**
 * Asks the news list to reload when index is 0.
 */
class LoadFragmentEvent(val index: Int)
