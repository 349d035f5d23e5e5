/*
 * Drives a two-step change of the account's mobile number: first a code sent to the current number
 * is checked, then a code for the new number makes the change. Each request goes through a lazily
 * created UserModel, and every disposable it returns is added to the presenter so all of them can
 * be cleared together. Results come back through ValidatePasswordCallback and
 * ModifyMobileCallback, which report to the attached PhoneBindView, and through SmsCodeCallback
 * for code requests. The presenter also runs a 60-second countdown on a TextView, which stays
 * disabled until the count ends.
 */
package com.calnovan.hio.ui.user

import android.text.TextUtils
import android.widget.TextView
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.park.base.ui.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class MobileModifyPresenter : BasePresenter<PhoneBindView>(), PhoneBindPresenter {

    private val model: UserModel by lazy { UserModel() }

    override fun modifyMobile2(code: String) {
        val disposable = model.modifyMobile(code, ModifyMobileCallback(this))
        addDisposable(disposable)
    }

    override fun requestValidateCode(textView: TextView, mobile: String) {

        // An empty number stops here with an error and sends no request; if no view is attached,
        // the message is dropped.
        if (TextUtils.isEmpty(mobile)) {
            view?.onValidateError(BaseDataInit.instance.getString(R.string.login_mobile_empty_error))
            return
        }

        // The format check runs only after the empty check, so each case gets its own message.
        if (!PhoneValidator.isMobileValid(mobile)) {
            view?.onValidateError(BaseDataInit.instance.getString(R.string.login_input_valid_mobile))
            return
        }

        // The TextView is passed along with the request, so its result handler has the button to
        // work on.
        val disposable = model.getValidateMobileCode(mobile, SmsCodeCallback(this, textView))
        addDisposable(disposable)
    }

    private fun startCountdown(textView: TextView) {
        val delaySeconds = 60
        // Emits 0, 1, …, 60 one second apart, the first at once; take(61) together with 60 - t
        // turns these into 60, 59, …, 0, so the count reaches 0 after 60 seconds.
        val disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(delaySeconds + 1L)
                .map(Function<Long, Int> { t -> (delaySeconds - t).toInt() })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Disabled as soon as the timer subscribes, so no second code can be requested
                    // while the count runs.
                    textView.isEnabled = false
                }
                .subscribe(Consumer<Int> { t ->
                    textView.text = "${t}$"
                }, Consumer<Throwable> { _ ->
                }, Action {
                    // On completion the normal label comes back and the button works again.
                    textView.text = BaseDataInit.instance.getString(R.string.login_get_captcha)
                    textView.isEnabled = true
                })
        // Kept with the other disposables, so clearing them also stops the timer.
        addDisposable(disposable)
    }

    fun validatePassword2(mobile: String, code: String) {
        // Only the code is passed to the model.
        val disposable = model.validatePassword(code, ValidatePasswordCallback(this))
        addDisposable(disposable)
    }

    companion object {
        /**
         * Lets code outside this class start the private countdown for a given presenter and
         * TextView.
         */
        fun startCountdownFor(pb: MobileModifyPresenter, view: TextView) {
            pb.startCountdown(view)
        }
    }

    /** Step 1: the code sent to the current mobile is checked; onValidateSuccess opens step 2. */
    fun submitOldMobile(mobile: String, code: String) {
        validatePassword2(mobile, code)
    }

    /** Step 2: the code sent to the new mobile changes the account's mobile. */
    fun submitNewMobile(mobile: String, code: String) {
        // The same empty check and message as requestValidateCode; the number's format is not
        // checked here.
        if (TextUtils.isEmpty(mobile)) {
            view?.onValidateError(BaseDataInit.instance.getString(R.string.login_mobile_empty_error))
            return
        }
        modifyMobile2(code)
    }
}
