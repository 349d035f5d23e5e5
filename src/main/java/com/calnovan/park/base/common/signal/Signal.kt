package com.calnovan.park.base.common.signal

/**
 * A value-less marker emitted when an operation has finished
 */
class Signal private constructor() {

  companion object {
    private val INSTANCE = Signal()

    @JvmStatic
    fun instance(): Signal = INSTANCE
  }
}
