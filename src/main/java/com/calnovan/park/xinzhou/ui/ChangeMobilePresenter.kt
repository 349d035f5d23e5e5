/*
 * Drives the change-mobile flow: it checks the input, requests SMS codes, runs the resend
 * countdown on a button, verifies the old number's code and submits the change. Results flow back
 * to the attached MineDetailView through ApiObserver, ModifyMobileCallback and
 * ModifyMobileCallback2. Subscriptions made through addDisposable are tied to the presenter, so
 * they can be cleared along with it. A countdown starts only after the server accepts the code
 * request.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import android.widget.TextView
import io.reactivex.Flowable
import com.calnovan.park.base.network.ApiObserver
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.Validator
import com.calnovan.park.xinzhou.api.request.AddressModel
import com.calnovan.park.xinzhou.api.request.LoginModel2
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Desc: 修改手机号码业务Presenter类
 *
 */
class ChangeMobilePresenter : BasePresenter<MineDetailView>(), MineDetailPresenter {

    /**
     * Created on first use, so a presenter that never sends a code never builds the model.
     */
    private val loginModel: LoginModel2 by lazy { LoginModel2() }
    private val mineModel: AddressModel by lazy { AddressModel() }

    /**
     * The mobile is checked for emptiness before format, so a blank field gets the "empty" message
     * rather than the "invalid" one.
     */
    fun sendSmsCode(template: Int, textView: TextView, mobile: String) {
        if (TextUtils.isEmpty(mobile)) {
            view?.showMessageRes(R.string.login_mobile_empty_error)
            return
        }

        val isMobile: Boolean = Validator.isMobile(mobile)
        if (!isMobile) {
            view?.showMessageRes(R.string.login_input_valid_mobile)
            return
        }

        requestSmsCode(template, mobile, textView)
    }

    companion object {
        /**
         * Lets code outside the class start the countdown, which is otherwise private.
         */
        fun startCountdownFor(presenter: ChangeMobilePresenter, button: TextView?) = presenter.startCountdown(button)
    }

    /**
     * Disables the button for the length of the countdown, shows the seconds left, then re-enables
     * it with the resend label.
     */
    private fun startCountdown(button: TextView?) {
        val counts = 60
        // With take(61) the interval emits 0..60 and map turns these into 60..0, so the label goes
        // from "重发（60）" down to "重发（0）" over about a minute before completion resets it.
        val disposable = Flowable.interval(0L, 1L, TimeUnit.SECONDS)//计时器
                .take(counts + 1L)//设置倒数秒数
                .map { integer -> counts - integer }//转换成秒
                .observeOn(AndroidSchedulers.mainThread())//在ui线程中更新
                .doOnSubscribe { disposable1 -> button?.isEnabled = false }
                .subscribe({ aLong -> button?.text = "重发（$aLong）" }, {

                }, {
                    // Runs only on completion, so an error leaves the button disabled.
                    button?.isEnabled = true
                    button?.text = "重发验证码"
                })

        // Registering the subscription lets the presenter dispose the timer, so the ticks stop
        // touching the button once it is disposed.
        addDisposable(disposable)
    }

    private fun requestSmsCode(template: Int, mobile: String, countButton: TextView?) {
        view?.showLoading()
        loginModel.requestVerifyCode(template, mobile, object : ApiObserver() {
            override fun onSuccess() {
                view?.hideLoading()
                // The countdown starts only after success, so a failed request leaves the button
                // enabled for an immediate retry.
                startCountdown(countButton)
            }

            // On failure the loading indicator is hidden and no message is shown here.
            override fun onFailure(errorCode: Int, errorMsg: String) {
                view?.hideLoading()
            }
        })
    }


    /**
     * Only the SMS code is checked here; the old mobile goes to the server as given, and
     * ModifyMobileCallback2 receives the result.
     */
    fun verifyOldMobile(oldMobile: String, smsCode: String) {
        if (TextUtils.isEmpty(smsCode)) {
            view?.showMessageRes(R.string.login_modify_code_empty_error)
            return
        }
        view?.showLoading()
        val disposable = mineModel.verifySmsCode(oldMobile, smsCode, ModifyMobileCallback2(this))
        addDisposable(disposable)
    }

    /**
     * The checks run in a fixed order (old mobile empty, then its format, new mobile empty, then
     * its format, old code, new code), and the first one that fails shows its message and stops.
     * For example, a valid old number with an empty new number reports only
     * login_mobile_empty_error.
     */
    fun changeMobile(oldEditMobile: String, oldSmsCode: String, newMobile: String, newSmsCode: String) {
        if (TextUtils.isEmpty(oldEditMobile)) {
            view?.showMessageRes(R.string.login_mobile_empty_error)
            return
        }

        if (!Validator.isMobile(oldEditMobile)) {
            view?.showMessageRes(R.string.login_input_valid_mobile)
            return
        }

        if (TextUtils.isEmpty(newMobile)) {
            view?.showMessageRes(R.string.login_mobile_empty_error)
            return
        }

        if (!Validator.isMobile(newMobile)) {
            view?.showMessageRes(R.string.login_input_valid_mobile)
            return
        }

        if (TextUtils.isEmpty(oldSmsCode)) {
            view?.showMessageRes(R.string.login_modify_code_empty_error)
            return
        }

        if (TextUtils.isEmpty(newSmsCode)) {
            view?.showMessageRes(R.string.login_modify_code_empty_error)
            return
        }

        view?.showLoading()


        // ModifyMobileCallback receives the outcome and is expected to hide the loading shown just
        // above.
        mineModel.changeMobile(oldEditMobile, oldSmsCode, newMobile, newSmsCode, ModifyMobileCallback(this))
    }

}
