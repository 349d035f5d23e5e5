package com.calnovan.park.xinzhou.interaction.event

/**
 * Selects a tab inside the interaction screen by index.
 */
class InteractionTabEvent(val index: Int)
