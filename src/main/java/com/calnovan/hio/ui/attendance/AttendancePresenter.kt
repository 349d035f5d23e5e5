/*
 * Presenter contract that binds the generic Presenter base to AttendanceView and adds no members.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.park.base.ui.Presenter

interface AttendancePresenter : Presenter<AttendanceView>
