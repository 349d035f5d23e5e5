/*
 * A no-argument function object that builds a new AttendancePresenterImpl2 each time it is
 * invoked.
 */
package com.calnovan.hio.ui.attendance

internal object AttendancePresenterFactory2 : Function0<AttendancePresenterImpl2> {
  override fun invoke() = AttendancePresenterImpl2()
}
