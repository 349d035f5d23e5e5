/*
 * After registration succeeds, binds the park by calling bindPark with the phone, the returned
 * imUserId and the code.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.user.UserRegisterData
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class RegisterCallback(
    private val presenter: UserPresenter,
    private val phone: String,
    private val code: String
) : ResultCallback<ApiResponse<UserRegisterData>>() {
    override fun onSuccess(t: ApiResponse<UserRegisterData>) {
        // If the response has no data or no imUserId, nothing further happens and the view is not
        // told anything.
        t.data?.imUserId?.let { presenter.bindPark(phone, it, code) }
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showError(message)
    }
}
