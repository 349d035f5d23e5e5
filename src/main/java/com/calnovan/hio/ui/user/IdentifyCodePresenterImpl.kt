/*
 * Drives the verification-code screen. It requests a code for a mobile number, runs a 60-second
 * countdown once sending succeeds, and submits the entered code for checking. The registerType
 * argument picks the UserModel call: 0 and 1 behave alike, 2 uses the mobile-code calls, and any
 * other value starts no request. Each request and the timer are handed to addDisposable. The inner
 * callbacks read getView() when a result arrives and do nothing when it is null.
 */
package com.calnovan.hio.ui.user

import android.text.TextUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.SchedulerProvider
import com.calnovan.park.base.ui.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class IdentifyCodePresenterImpl : BasePresenter<IdentifyCodeView>(), IdentifyCodePresenter {

    /**
     * Created on first use, then shared by every request this presenter makes.
     */
    private val model by lazy { UserModel() }

    fun sendCode(mobile: String, registerType: Int) {
        // The resend button is hidden before the request. SendCodeCallback then either starts the
        // countdown or hides loading and shows the error.
        getView()?.hideResendButton()
        getView()?.showLoading()
        // A registerType outside 0..2 matches no branch, so nothing is sent and the view stays in
        // its loading state.
        when (registerType) {
            0 -> addDisposable(model.getValidateRegisterCode(mobile, SendCodeCallback()))
            1 -> addDisposable(model.getValidateRegisterCode(mobile, SendCodeCallback()))
            2 -> addDisposable(model.getValidateMobileCode(mobile, SendCodeCallback()))
        }
    }

    /**
     * Runs from SendCodeCallback.onSuccess, so the timer starts only after the server accepts the
     * send request.
     */
    fun startCountdown() {
        getView()?.showLoading()
        // Worked example: intervalRange(0, 60, 0, 1, SECONDS) emits ticks 0 through 59, starting
        // at once. CountdownConsumer shows 60 - tick, which is 60, 59, … down to 1, and
        // CountdownFinishAction then shows 0.
        val countdownSeconds = 60L
        // Ticks once a second with the remaining seconds, then resets the countdown to 0
        val disposable = Observable.intervalRange(0, countdownSeconds, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(SchedulerProvider.getInstance().ioScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CountdownConsumer(this, countdownSeconds))
            .doOnComplete(CountdownFinishAction(this))
            .subscribe()
        // The timer subscription is kept through addDisposable, alongside the network requests.
        addDisposable(disposable)
    }

    /**
     * Delegates straight to the view; the countdown disposable is not touched here.
     */
    fun resetView() {
        getView()?.resetCountdown()
    }

    /**
     * Types 0 and 1 check the code against the mobile number. Type 2 passes only the code to
     * modifyMobile, so mobile is not used there.
     */
    fun verifyCode(mobile: String, code: String, registerType: Int) {
        when (registerType) {
            0 -> addDisposable(model.validateRegisterCode(mobile, code, VerifyCodeCallback()))
            1 -> addDisposable(model.validateRegisterCode(mobile, code, VerifyCodeCallback()))
            2 -> addDisposable(model.modifyMobile(code, VerifyCodeCallback()))
        }
    }

    /**
     * Only emptiness is tested and nothing is trimmed, so a code made only of spaces still counts
     * as filled.
     */
    fun checkCodeInput(code: String) {
        when {
            !TextUtils.isEmpty(code) -> getView()?.showCodeFilled()
            else -> getView()?.showCodeEmpty()
        }
    }

    inner class SendCodeCallback : ResultCallback<BaseBean>() {

        override fun onSuccess(result: BaseBean) {
            // When the view is gone, neither onCodeSent nor the countdown runs, so no timer is
            // started.
            val view = getView()
            if (view != null) {
                view.onCodeSent()
                startCountdown()
            }
        }

        /**
         * On error, loading is cleared before the server message is shown; the numeric code is not
         * used.
         */
        override fun onError(code: Int, message: String) {
            val view = getView()
            if (view != null) {
                view.hideLoading()
                view.showError(message)
            }
        }
    }

    /**
     * Reports the verification outcome. Unlike SendCodeCallback, its error path calls only
     * showError and not hideLoading.
     */
    inner class VerifyCodeCallback : ResultCallback<BaseBean>() {

        override fun onSuccess(result: BaseBean) {
            getView()?.onVerifySuccess()
        }

        override fun onError(code: Int, message: String) {
            getView()?.showError(message)
        }
    }
}
