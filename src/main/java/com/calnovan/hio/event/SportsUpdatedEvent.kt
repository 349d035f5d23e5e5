package com.calnovan.hio.event

/**
 * Posted when today's step count is stored; the other values of the day's record follow it.
 */
class SportsUpdatedEvent(val stepCount: Int, val startStep: Int, val startTime: Long, val endTime: Long)
