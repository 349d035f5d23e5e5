/*
 * Plain event class holding one Int position and no other state.
 */
package com.calnovan.park.xinzhou.event

class PositionEvent(val position: Int)
