/*
 * Function object that returns a new AttendancePresenterImpl each time it is invoked, so it can
 * serve as a lazy initializer.
 */
package com.calnovan.hio.ui.attendance

internal object AttendancePresenterFactory : () -> AttendancePresenterImpl {

    override fun invoke(): AttendancePresenterImpl = AttendancePresenterImpl()
}
