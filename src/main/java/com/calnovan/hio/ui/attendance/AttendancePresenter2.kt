/*
 * Adds no members of its own and only ties the base Presenter type to AttendanceView2.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.park.base.ui.Presenter

interface AttendancePresenter2: Presenter<AttendanceView2>
