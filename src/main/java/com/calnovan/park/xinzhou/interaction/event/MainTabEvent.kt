package com.calnovan.park.xinzhou.interaction.event

/**
 * Selects a tab of the park main screen by index.
 */
class MainTabEvent(val index: Int)
