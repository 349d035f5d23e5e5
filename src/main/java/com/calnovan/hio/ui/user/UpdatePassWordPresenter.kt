/*
 * Checks a password change locally and then on the server, using two requests. changePassword
 * validates the fields and asks the server to check the old password. That callback leads the view
 * to call modifyPassword2, which makes the actual change. Each request is registered through
 * addDisposable.
 */
package com.calnovan.hio.ui.user

import android.text.TextUtils
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.park.base.ui.BasePresenter

class UpdatePassWordPresenter :
    BasePresenter<UpdatePassWordView>(),
    UpdatePassWordPresenterContract {

    private val model by lazy { UserModel() }

    // Checks the input locally first, then verifies the old password with the server
    fun changePassword(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ) {
        // Only the first failing check shows a message and the later checks are skipped. For
        // example, old "a" with new "" shows only the new-password-empty error.
        if (TextUtils.isEmpty(oldPassword)) {
            getView()?.showToastRes(R.string.mine_modify_psw_old_empty_error)
        } else if (TextUtils.isEmpty(newPassword)) {
            getView()?.showToastRes(R.string.mine_modify_psw_new_empty_error)
        } else if (!PhoneValidator.isPasswordValid(newPassword)) {
            getView()?.showToastRes(R.string.user_register_password_error)
        } else if (TextUtils.isEmpty(confirmPassword)) {
            getView()?.showToastRes(R.string.mine_modify_psw_input_new)
        } else if (confirmPassword != newPassword) {
            getView()?.showToastRes(R.string.mine_modify_psw_not_equal)
        } else {
            addDisposable(model.validatePassword(oldPassword, ValidatePasswordCallback2(this)))
        }
    }

    fun modifyPassword2(
        oldPassword: String,
        newPassword: String,
        mobile: String
    ) {
        // The model takes the mobile first and then the old and new passwords, unlike the
        // parameter order of this method.
        addDisposable(
            model.modifyPassword(mobile, oldPassword, newPassword, ModifyPasswordCallback(this))
        )
    }
}
