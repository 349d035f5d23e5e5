package com.calnovan.park.xinzhou.interaction.event

/**
 * Posted when the home screen asks for the interaction tab.
 */
class InteractionEvent
