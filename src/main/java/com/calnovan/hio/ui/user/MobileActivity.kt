/*
 * Drives the phone-verification step shared by registration and password recovery, chosen by the
 * register_find_type extra, where 1 means recovery. onMobileFilled and onMobileEmpty switch the
 * get-code button on and off, sending a code shows a loading dialog, and on success a countdown of
 * one-second ticks keeps the button locked. When the presenter confirms the entered code, the
 * activity opens PasswordActivity with the mobile number and code for the matching flow. The
 * countdown subscription is held in a CompositeDisposable that onDestroy clears.
 */
package com.calnovan.hio.ui.user

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Flowable
import com.calnovan.hio.R
import com.calnovan.hio.SchedulerProvider
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.LayoutHelper
import com.calnovan.park.base.utils.ToastUtils
import kotlinx.android.synthetic.main.user_mobile_activity.*
import java.util.concurrent.TimeUnit

class MobileActivity : BaseActivity(), MobileView {

    private val mPresenter by lazy {
        MobilePresenterImpl()
    }
    /**
     * Holds the countdown subscription until onDestroy clears it.
     */
    private val disposables = CompositeDisposable()
    private var password: String? = null
    /**
     * 1 selects the forgot-password flow; any other value, including the default 0, selects
     * registration.
     */
    private var registerType = 0

    override fun getLayoutId() = R.layout.user_mobile_activity

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        registerType = intent.getIntExtra("register_find_type", 0)
        password = intent.getStringExtra("password")
        if (registerType == 1) {
            tvRegisterTitle.text = getString(R.string.login_forget_password)
        } else {
            tvRegisterTitle.text = getString(R.string.user_register_title)
        }
        LayoutHelper.adjustLayout(mMobileRoot, mMobileContent)
        bindListeners()
    }

    private fun bindListeners() {
        etMobile.addTextChangedListener(MobileTextWatcher(this))
        mRegisterGetCodeView.setOnClickListener(MobileSubmitClickListener(this))
        btNext.setOnClickListener(MobileCodeSubmitClickListener(this))
        mMobileContent.setOnClickListener(CloseClickListener(this))
    }

    fun lockGetCodeButton() {
        mRegisterGetCodeView.isEnabled = false
    }

    /**
     * Zero restores the blue prompt and re-enables the button; any other count, such as 42, is
     * formatted into the grey countdown text and keeps the button disabled.
     */
    fun updateCountdown(count: Int) {
        if (count == 0) {
            mRegisterGetCodeView.setTextColor(resources.getColor(R.color.color_4285f4))
            mRegisterGetCodeView.text = getString(R.string.user_register_get_identifying_code)
            resetScreenOrientation()
        } else {
            mRegisterGetCodeView.setTextColor(resources.getColor(R.color.color_c8c8c8))
            mRegisterGetCodeView.text = getString(R.string.user_register_identifying_code_count,
                    count)
            lockGetCodeButton()
        }
    }

    private fun startCountdown() {
        lockGetCodeButton()
        // intervalRange(0, 60, 0, 1s) emits 0 through 59, the first at once and then one per
        // second, and then completes; emissions are observed on the main thread.
        val disposable = Flowable
                .intervalRange(0, COUNTDOWN, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(SchedulerProvider.getInstance().ioScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(MobileCountdownConsumer<Long>(this, COUNTDOWN))
                .doOnComplete(ResetCountdownAction(this))
                .subscribe()
        disposables.add(disposable)
    }

    /**
     * Only re-enables the get-code button; called when the count reaches zero and on a send error.
     */
    fun resetScreenOrientation() {
        mRegisterGetCodeView.isEnabled = true
    }

    override fun onMobileValid(mobile: String, type: Int) {
        showLoadingDialog()
        // Sends the current trimmed field text and the activity's registerType, not the arguments
        // passed in.
        mPresenter.sendMobileCode(etMobile.text.toString().trim(), registerType)
    }

    override fun onMobileFilled() {
        mRegisterGetCodeView.setEnabled(true)
    }

    override fun onMobileEmpty() {
        mRegisterGetCodeView.setEnabled(false)
    }

    override fun onSendCodeSuccess() {
        dismissLoading2()
        startCountdown()
    }

    override fun onSendCodeError(code: Int, msg: String) {
        resetScreenOrientation()
        // Both branches show the message; only non-400 errors also restore the button's get-code
        // label.
        if (code == 400) {
            ToastUtils.show(this, msg)
        } else {
            ToastUtils.show(this, msg)
            mRegisterGetCodeView.text = getString(R.string.user_register_get_identifying_code)
        }
    }

    override fun onVerifySuccess() {
        dismissLoading2()
        val mobile = etMobile.text.toString().trim()
        val mobileCode = etMobileCode.text.toString().trim()
        // registerType 1 builds the forgot-password intent and anything else the register intent,
        // both carrying the trimmed mobile number and code.
        if (registerType == 1) {
            startActivity(PasswordActivity.createForgetPasswordIntent(this,
                    mobile, mobileCode))
        } else {
            startActivity(PasswordActivity.createRegisterIntent(this,
                    mobile, mobileCode))
        }
    }

    /**
     * Dismissing the loading dialog also makes the presenter clear its own disposables.
     */
    override fun onLoadingDismissed() {
        super.onLoadingDismissed()
        mPresenter.clearDisposables()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        // clear disposes the running countdown but leaves the container usable; isDisposed stays
        // false unless dispose is called.
        if (!disposables.isDisposed) disposables.clear()
    }

    override fun showError(msg: String) {
        dismissLoading2()
        ToastUtils.show(this, msg)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    companion object {
        /**
         * Length of the countdown in one-second ticks.
         */
        private const val COUNTDOWN = 60L

        @JvmStatic
        fun presenterOf(activity: MobileActivity) = activity.mPresenter

        @JvmStatic
        fun getRegisterType(activity: MobileActivity) = activity.registerType
    }
}
