package com.calnovan.hio.ui.speech

import com.calnovan.hio.data.attendance.AttendanceData
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

/**
 * Result of a spoken sign-in: a record with a sign-out time was a sign-out, one with only a
 * sign-in time a sign-in; a record with neither is an error carrying the server's message.
 */
class AttendanceCallback(private val presenter: AttendancePresenter) : ResultCallback<ApiResponse<AttendanceData>>() {

    override fun onSuccess(data: ApiResponse<AttendanceData>) {
        val view = presenter.getView() ?: return
        val attendance = data.data
        val signOut = attendance?.signOutTime
        val signIn = attendance?.signInTime
        when {
            !signOut.isNullOrEmpty() -> view.showSignOutTime(signOut!!)
            !signIn.isNullOrEmpty() -> view.showSignInTime(signIn!!)
            else -> view.showError(-1, data.msg ?: "")
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showError(code, message)
    }
}
