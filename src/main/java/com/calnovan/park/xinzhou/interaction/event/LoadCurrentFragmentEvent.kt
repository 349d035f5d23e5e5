package com.calnovan.park.xinzhou.interaction.event

/**
 * Asks the activity list to reload when value is 1.
 */
class LoadCurrentFragmentEvent(val value: Int)
