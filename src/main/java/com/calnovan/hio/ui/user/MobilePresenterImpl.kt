/*
 * Presenter for the mobile-number screen. It checks the typed number locally, asks UserModel to
 * send a verification code, and submits the entered code. The action value picks the UserModel
 * call for both sending and verifying; values outside 0..2 start no request. Requests go through
 * addDisposable, and the inner callbacks forward results to the view only while getView() is
 * non-null.
 */
package com.calnovan.hio.ui.user

import android.text.TextUtils
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.park.base.ui.BasePresenter

class MobilePresenterImpl : BasePresenter<MobileView>(), MobilePresenter {

    private val model by lazy { UserModel() }

    fun sendMobileCode(mobile: String, action: Int) {
        when (action) {
            0 -> addDisposable(model.validateRegisterAndSendCode(mobile, SendMobileCallback()))
            1 -> addDisposable(model.validateRegisterAlreadyAndSendCode(mobile, SendMobileCallback()))
            2 -> addDisposable(model.validateNewMobileAndSendCode(mobile, SendMobileCallback()))
        }
    }

    /**
     * Makes no network call. A number that PhoneValidator accepts goes to onMobileValid with the
     * same action; otherwise the error_mobile string is shown.
     */
    fun checkMobile(mobile: String, action: Int) {
        if (PhoneValidator.isMobileValid(mobile)) {
            getView()?.onMobileValid(mobile, action)
        } else {
            getView()?.showError(BaseDataInit.instance.getString(R.string.error_mobile))
        }
    }

    /**
     * As in verifyCode elsewhere, 0 and 1 share validateRegisterCode, while 2 passes only the code
     * to modifyMobile.
     */
    fun verifyMobileCode(mobile: String, code: String, action: Int) {
        when (action) {
            0 -> addDisposable(model.validateRegisterCode(mobile, code, VerifyMobileCallback()))
            1 -> addDisposable(model.validateRegisterCode(mobile, code, VerifyMobileCallback()))
            2 -> addDisposable(model.modifyMobile(code, VerifyMobileCallback()))
        }
    }

    /**
     * Runs on every text change. An empty string gives onMobileEmpty, and any other input gives
     * onMobileFilled.
     */
    fun checkMobileInput(mobile: String) {
        when {
            TextUtils.isEmpty(mobile) -> getView()?.onMobileEmpty()
            else -> getView()?.onMobileFilled()
        }
    }

    inner class SendMobileCallback : ResultCallback<BaseBean>() {

        override fun onSuccess(result: BaseBean) {
            getView()?.onSendCodeSuccess()
        }

        /**
         * Loading is hidden first, then both the error code and the message go to the view.
         */
        override fun onError(code: Int, message: String) {
            getView()?.hideLoading()
            getView()?.onSendCodeError(code, message)
        }
    }

    inner class VerifyMobileCallback : ResultCallback<BaseBean>() {

        override fun onSuccess(result: BaseBean) {
            getView()?.onVerifySuccess()
        }

        override fun onError(code: Int, message: String) {
            getView()?.showError(message)
        }
    }
}
