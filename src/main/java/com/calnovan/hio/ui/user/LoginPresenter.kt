/*
 * Sends a login request. The password is encoded with CryptoUtils before the LoginDTO is built,
 * the model is created on first use, and LoginCallback2 reports the result.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.common.utils.CryptoUtils
import com.calnovan.hio.data.repository.LoginModel
import com.calnovan.hio.data.user.LoginDTO
import com.calnovan.park.base.ui.BasePresenter

class LoginPresenter : BasePresenter<LoginView>(),LoginContract{
    private val loginModel: LoginModel by lazy(LoginModelFactory2)

    fun login3(mobile: String, password: String ) {
        val pwEncode = CryptoUtils.encode(password)
        val dto = LoginDTO(mobile, pwEncode)
        addDisposable(this.loginModel.login(dto, LoginCallback2(presenter = this)))
    }
}
