/*
 * Runs the login screen: a throttled tap on the login button goes to a listener object, and the
 * presenter reports back through the IdentifyingCodeView callbacks implemented here. A login error
 * with code 40001 marks a captcha as needed and requests its image, which showAvatar then reveals
 * next to the code field. After a successful login the activity posts a DataRefreshEvent and then
 * either returns RESULT_OK to its caller or opens the main screen in a fresh task, depending on
 * whether the launch intent carried the start-for-result extra. The companion object exposes
 * private state and helpers to code outside the class.
 */
package com.calnovan.hio.ui.user

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import com.calnovan.hio.R
import com.calnovan.hio.event.DataRefreshEvent
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.LayoutHelper
import com.calnovan.park.base.utils.ToastUtils
import kotlinx.android.synthetic.main.user_login_activity.*
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/hio/login")
class LoginActivity : BaseActivity(), IdentifyingCodeView {

    /**
     * True from a 40001 login error until the captcha image arrives or fails to load; showAvatar
     * and showCodeError both reset it to false.
     */
    private var captchaRequired = false
    /**
     * Built on first use by IdentifyingPresenterFactory; initData attaches this view and onDestroy
     * detaches it.
     */
    private val mPresenter by lazy(IdentifyingPresenterFactory)
    /**
     * Only null versus non-null matters: non-null means finish with a result, null means route to
     * the main screen.
     */
    private var startedForResult: String? = null

    override fun getLayoutId() = R.layout.user_login_activity

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        bindListeners()
        // Applies the checkbox's starting state so the password field matches it before any toggle
        // happens.
        updatePasswordVisibility(findViewById<CheckBox>(R.id.rbPswEyeShow).isChecked)
        LayoutHelper.adjustLayout(mUserLoginRoot, mUserLoginContent)
        startedForResult = intent.getStringExtra("LOGIN_ACTIVITY_START_FOR_RESULT")
    }

    /**
     * 绑定事件
     */
    @SuppressLint("CheckResult")
    private fun bindListeners() {
        // throttleFirst accepts one click and drops further clicks for the next second, so a quick
        // double tap submits only once.
        com.jakewharton.rxbinding2.view.RxView.clicks(btnLogin).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(LoginClickConsumer(this))
        tvRegisterAccount.setOnClickListener(RegisterAccountClickListener)
        tvForgetPsw.setOnClickListener(ForgetPasswordClickListener)
        rbPswEyeShow.setOnCheckedChangeListener(PasswordVisibilityListener(this))
        mIdentifyingImageView.setOnClickListener(SendCodeClickListener(this))
        mUserLoginRoot.setOnTouchListener(HideKeyboardTouchListener(this))
        mLoginAgreementView.setOnClickListener(BrowserAgreementClickListener)
    }

    /**
     * 设置密码是否可见
     */
    private fun updatePasswordVisibility(visibility: Boolean) {
        // Hide-returns shows the text plainly; the password method masks each character.
        if (visibility) {
            etPSW.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            etPSW.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        val editText = etPSW
        // Changing the transformation moves the cursor, so it is placed at the length of the
        // trimmed text; for "ab  " that is position 2.
        editText.setSelection(editText.text.toString().trim().length)
    }

    private fun showCaptcha() {
        mIdentifyingCodeEditText.visibility = View.VISIBLE
        mIdentifyingImageView.visibility = View.VISIBLE
    }

    private fun navigateToMain() {
        // NEW_TASK with CLEAR_TASK removes the existing task, so back from the main screen cannot
        // return to this one.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/park/main").apply {
            withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }.navigation(this)
    }

    private fun resetScreenOrientation() {
        // Posted in both branches, before the activity either finishes or navigates away.
        EventBus.getDefault().post(DataRefreshEvent())
        if (startedForResult != null) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            navigateToMain()
        }
    }

    override fun showErrorResId(resId: Int) {
        dismissLoading2()
        ToastUtils.show(this, getString(resId))
    }

    override fun showLoading() {
        showLoadingDialogById(R.string.user_login_loading)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    /**
     * Sets the current tenant through the presenter, then leaves the screen by the same rule as
     * back.
     */
    override fun onSendSuccess() {
        mPresenter.setCurrentTenant()
        resetScreenOrientation()
    }

    override fun onSendError(code: Int, message: String) {
        dismissLoading2()
        ToastUtils.show(this, message)
        // Only this code leads to a captcha fetch, keyed by the trimmed mobile number; every other
        // error just shows its message.
        if (code == 40001) {
            captchaRequired = true
            mPresenter.getIdentifyingCode2(etMobile.text.toString().trim())
        }
    }

    /**
     * Called with the captcha image; a null bitmap clears the image view while the captcha field
     * is still made visible.
     */
    override fun showAvatar(bitmap: Bitmap?) {
        showCaptcha()
        mIdentifyingImageView.setImageBitmap(bitmap)
        captchaRequired = false
    }

    /**
     * The message is not shown; only the flag is cleared.
     */
    override fun showCodeError(message: String) {
        captchaRequired = false
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Routes the hardware back key through onBackPressed so both share one exit rule, and
        // returns true to consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow needs a window token, so it runs only while the input method is
        // active and a focused view has one.
        if (imm.isActive && currentFocus != null && currentFocus.windowToken != null) {
            imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onBackPressed() {
        // When launched for a result, back reports RESULT_CANCELED and closes; otherwise it opens
        // the main screen instead of finishing.
        if (startedForResult != null) {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        } else {
            navigateToMain()
        }
    }

    companion object {
        @JvmStatic
        fun presenterOf(activity: LoginActivity) = activity.mPresenter

        @JvmStatic
        fun isCaptchaRequired(activity: LoginActivity) = activity.captchaRequired

        @JvmStatic
        fun setCaptchaRequired(activity: LoginActivity, isRequired: Boolean) {
            activity.captchaRequired = isRequired
        }

        @JvmStatic
        fun setPasswordVisible(activity: LoginActivity, isVisible: Boolean) {
            activity.updatePasswordVisibility(isVisible)
        }
    }
}
