/*
 * Password screen for registration (mode 0) or reset (mode 1), with the mode chosen by an intent
 * extra. initData attaches the presenter, binds listeners, syncs password visibility with the eye
 * toggle, applies the mode's texts, and starts with the code button disabled. The presenter
 * reports through PasswordView, and its showEmptyView callback starts a 60-second countdown on the
 * code button. Listener classes reach back through companion accessors. onDestroy detaches the
 * presenter and disposes any running countdown.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v4.content.ContextCompat
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_password.*
import java.util.concurrent.TimeUnit
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/password")
class PasswordActivity : BaseActivity(), PasswordView {
    private val mPresenter: LoginPresenter2 by lazy { ShoppingFactory.invoke() }
    private var countdownDisposable: Disposable? = null
    /**
     * Expected to be 0 or 1; any other value leaves the layout's default texts, and submitMobile
     * treats it like 0.
     */
    internal var mode = 0

    override fun getLayoutId() = R.layout.activity_password

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        bindListeners()
        // Applies the toggle's initial checked state so the field matches the eye icon from the
        // start.
        rbPswEyeShow.run { setPasswordVisible(isChecked) }
        // A missing extra defaults to 0, the registration layout.
        mode = intent.getIntExtra("BUNDLE_PASSWORD_ACTIVITY_TYPE", 0)
        applyModeUi()
        setModifyCodeEnabled(false)
    }

    override fun showLoading() {
        showLoading(null)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun finishPage() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        // Disposes only a countdown that exists and is still running; when none was started the
        // null check skips it.
        if (countdownDisposable?.isDisposed == false) {
            countdownDisposable?.dispose()
        }
    }

    /**
     * Starts the resend countdown on tvModifyCode.
     */
    override fun showEmptyView() {
        val remaining = 60
        // take(remaining + 1) lets 61 ticks through, 0 to 60: the first at once and the last after
        // 60 seconds. Each tick passes through RemainingTimeMapper and is then shown by
        // CountdownConsumer on the main thread. Errors are dropped, and ResendCodeAction runs on
        // completion.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(remaining + 1L)
                .map(RemainingTimeMapper(remaining))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(PasswordLoadingConsumer(this))
                .subscribe(
                        CountdownConsumer(findViewById(R.id.tvModifyCode)),
                        IgnoreErrorConsumer2,
                        ResendCodeAction(this)
                )
    }

    override fun showToast(message: String) {
        ToastUtil.showToast(this, message)
    }

    override fun showToastRes(resId: Int) {
        ToastUtil.showToast(this, resources.getString(resId))
    }

    /**
     * Switches between plain and masked text.
     */
    private fun setPasswordVisible(isVisible: Boolean) {
        etPSW.apply {
            transformationMethod = if (isVisible) HideReturnsTransformationMethod.getInstance() else
                PasswordTransformationMethod.getInstance()
            // Changing the transformation can move the cursor, so it is placed again at the
            // trimmed text length, e.g. 6 for "secret".
            setSelection(text.toString().trim { it <= ' ' }.length)
        }
    }

    /**
     * Keeps enabled state and color together: the protocol color when enabled, grey when disabled.
     */
    private fun setModifyCodeEnabled(isEnable: Boolean) {
        tvModifyCode.isEnabled = isEnable
        tvModifyCode.setTextColor(ContextCompat.getColor(this,
                if (isEnable) R.color.color_password_protocol_text else R.color.color_999999))
    }

    private fun bindListeners() {
        // throttleFirst passes the first click and drops further clicks within one second, so a
        // quick double tap reaches the consumer once.
        RxView.clicks(tvModifyCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PasswordCompleteConsumer(this))
        rbPswEyeShow.setOnCheckedChangeListener(PasswordCheckedListener(this))
        btnLogin.setOnClickListener(PasswordSubmitClickListener(this))
        tvRegistrationAgreement.setOnClickListener(UserAgreementClickListener)
        etMobile.addTextChangedListener(PasswordTextWatcher(this))
    }

    /**
     * Mode 0 shows the registration container and the register title; mode 1 shows the
     * reset-password title and hides the logo. Both modes label the button confirm.
     */
    private fun applyModeUi() {
        when (mode) {
            0 -> {
                etPSW.setHint(R.string.login_setting_password)
                llRegistrationContainer.visibility = View.VISIBLE
                btnLogin.text = resources.getString(R.string.login_confirm)
                titleBar.setTitleText(resources.getString(R.string.login_register))
            }

            1 -> {
                etPSW.setHint(R.string.login_setting_new_password)
                btnLogin.text = resources.getString(R.string.login_confirm)
                titleBar.setTitleText(resources.getString(R.string.login_reset_password))
                imageLogo.visibility = View.GONE
            }
        }
    }

    /**
     * Trims spaces and control characters from the number before sending it.
     */
    private fun submitMobile() {
        val mobile = etMobile.text.toString().trim { it <= ' ' }
        // Maps mode to the SMS code type: mode 1 (reset) sends type 2, and anything else sends
        // type 1.
        val codeType = when (mode) {
            1 -> 2
            else -> 1
        }
        mPresenter.sendSmsCode(codeType, mobile)
    }

    /**
     * Static bridges that let listener classes, which hold only the activity, reach its private
     * state and helpers.
     */
    companion object {
        @JvmStatic
        fun getMode(activity: PasswordActivity) = activity.mode

        @JvmStatic
        fun getPresenter(activity: PasswordActivity) = activity.mPresenter

        @JvmStatic
        fun submitMobile(activity: PasswordActivity) {
            activity.submitMobile()
        }

        @JvmStatic
        fun showToastById(activity: PasswordActivity, resId: Int) {
            activity.showToastById(resId)
        }

        @JvmStatic
        fun setModifyCodeEnabled(activity: PasswordActivity, isEnable: Boolean) {
            activity.setModifyCodeEnabled(isEnable)
        }

        @JvmStatic
        fun setPasswordVisible(activity: PasswordActivity, isVisible: Boolean) {
            activity.setPasswordVisible(isVisible)
        }
    }
}
