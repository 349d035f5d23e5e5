/*
 * Validates a password change before sending it: the checks run in a fixed order, and the first
 * failure shows its message and stops, so only fully valid input reaches changePassword.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.Validator

class PasswordChangePresenter : BasePresenter<EditInfoView>(), EditInfoPresenter {

    private val mineModel by lazy(AddressModelFactory)

    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        // TextUtils.isEmpty catches only null or zero length, so a value made of spaces is not
        // empty here.
        if (TextUtils.isEmpty(oldPassword)) {
            view?.showMessageId(R.string.mine_modify_psw_old_empty_error)
            return
        }
        if (TextUtils.isEmpty(newPassword)) {
            view?.showMessageId(R.string.mine_modify_psw_new_empty_error)
            return
        }
        if (!Validator.isPassword(newPassword)) {
            view?.showMessageId(R.string.login_register_password_error)
            return
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            view?.showMessageId(R.string.mine_modify_psw_input_new)
            return
        }
        // This is an exact, case-sensitive comparison; for example, "Abc12345" and "abc12345" fail
        // here.
        if (confirmPassword != newPassword) {
            view?.showMessageId(R.string.mine_modify_psw_not_equal)
            return
        }
        view?.showLoading()
        addDisposable(mineModel.changePassword(oldPassword, newPassword, ModifyPasswordCallback(this)))
    }
}
