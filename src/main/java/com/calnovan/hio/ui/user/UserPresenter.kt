/*
 * Presenter for the password screen that logs in, registers or resets a password, binds a park,
 * and toggles the confirm button. Each request goes to a lazily created UserModel or LoginModel
 * with a callback holding this presenter, and its disposable is added to the base presenter.
 */
package com.calnovan.hio.ui.user

import android.text.TextUtils
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.CryptoUtils
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.repository.LoginModel
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.hio.data.user.BindParkDTO
import com.calnovan.hio.data.user.LoginDTO
import com.calnovan.park.base.ui.BasePresenter

class UserPresenter : BasePresenter<PasswordView>(), PasswordPresenterContract {

    private val userModel by lazy { UserModel() }

    private val loginModel by lazy { LoginModel() }

    fun login2(mobile: String, password: String) {
        // The password is encrypted before login, while register and findPassword receive it as
        // given.
        val loginDTO = LoginDTO(mobile, CryptoUtils.encrypt(password))
        val disposable = loginModel.login(loginDTO, LoginResultCallback(this))
        addDisposable(disposable)
    }

    fun validatePasswordAndSubmit(mobile: String, code: String, password: String, type: Int) {
        if (PhoneValidator.isPasswordValid(password)) {
            // A valid password is handed back to the view's submit instead of being sent from
            // here.
            view?.submit(mobile, code, password, type)
        } else {
            view?.showError(BaseDataInit.instance.getString(R.string.error_password))
        }
    }

    fun registerOrFindPassword(mobile: String, code: String, password: String, type: Int) {
        // Type 0 registers and type 1 resets the password; any other type sends nothing.
        if (type == 0) {
            val disposable = userModel.register(mobile, code, password, RegisterCallback(this, password, mobile))
            addDisposable(disposable)
        } else if (type == 1) {
            val disposable = userModel.findPassword(mobile, code, password, FindPasswordCallback(this, mobile, password))
            addDisposable(disposable)
        }
    }

    fun bindPark(password: String, imid: String, mobile: String) {
        val bindParkDTO = BindParkDTO(imid)
        val disposable = userModel.getBindPark(bindParkDTO, BindParkCallback(this, password, mobile))
        addDisposable(disposable)
    }

    fun updatePasswordState(password: String) {
        // An empty password disables confirm, while any text, even a single space, enables it.
        if (TextUtils.isEmpty(password)) {
            view?.disableConfirmButton()
        } else {
            view?.enableConfirmButton()
        }
    }
}
