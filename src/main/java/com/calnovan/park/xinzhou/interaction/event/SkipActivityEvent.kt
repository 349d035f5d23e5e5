package com.calnovan.park.xinzhou.interaction.event

/**
 * Asks the park main screen to open the interaction activities.
 */
class SkipActivityEvent
