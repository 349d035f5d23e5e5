package com.calnovan.park.xinzhou.event

/**
 * Posted after another community was chosen.
 */
class CommunityChangedEvent
