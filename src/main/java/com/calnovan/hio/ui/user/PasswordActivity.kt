/*
 * One password screen serves both registration and password recovery, and an int extra picks the
 * mode. The companion builds the launching intents with mode, mobile and code extras. initData
 * reads these back, attaches the UserPresenter, sets the title and agreement row, and wires the
 * listener classes. LoginClickListener sends the password through the presenter. The PasswordView
 * methods here let the presenter submit, log in, switch the confirm button on or off, show
 * messages or open the main screen. Dismissing the loading dialog clears the presenter's
 * disposables, and onDestroy detaches it.
 */
package com.calnovan.hio.ui.user

import android.content.Context
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.LayoutHelper
import com.calnovan.park.base.utils.ToastUtils
import kotlinx.android.synthetic.main.user_password_activity.*
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/hio/password")
class PasswordActivity : BaseActivity(), PasswordView {

    /**
     * Read from the intent in initData; LOGIN_ACTION_FIND (1) picks the find-password layout, and
     * any other value picks the register layout.
     */
    var registerFindType: Int = 0
    /**
     * Both are set in initData, with "" when an extra is absent; as lateinit properties, reading
     * them earlier throws.
     */
    lateinit var mobile: String
    lateinit var code: String

    private val mPresenter: UserPresenter by lazy { UserPresenter() }

    override fun initData() {
        super.initData()
        // A missing extra gives 0, the same value as REGISTER_FROM_MOBILE.
        registerFindType = intent.getIntExtra(INTENT_KEY_REGISTER_FIND_TYPE, 0)
        mobile = intent.getStringExtra(INTENT_KEY_MOBILE) ?: ""
        code = intent.getStringExtra(INTENT_KEY_CODE) ?: ""
        mPresenter.attachView(this)
        // Only the value 1 takes this branch, so FORGET_PASSWORD_FROM_MOBILE (also 1) gets the
        // forgotten-password title; any other value, such as 0 or 2, gets the register title and
        // the agreement row.
        if (registerFindType == LOGIN_ACTION_FIND) {
            tvRegisterTitle.text = getString(R.string.login_forget_password)
            // The agreement row is hidden here, which is why LoginClickListener skips its checkbox
            // in this mode.
            llRegistrationContainer.visibility = View.GONE
            btnLogin.text = getString(R.string.login_confirm)
        } else {
            tvRegisterTitle.text = getString(R.string.user_login_register)
            llRegistrationContainer.visibility = View.VISIBLE
        }
        LayoutHelper.adjustLayout(mPasswordRoot, mPasswordContent)
        // This call only registers the listeners below.
        isWindowTranslucent()
    }

    /**
     * Returns the presenter unchanged and does not touch orientation; the listeners reach the
     * presenter through this call.
     */
    fun resetScreenOrientation(): UserPresenter = mPresenter

    @JvmName("setRegisterFindTypeOf")
    fun setRegisterFindType(resId: Int) {
        // Only shows the string resource as a toast; registerFindType is not changed.
        showToastById(resId)
    }

    /**
     * The argument is the agreement checkbox state from AgreementCheckListener: ticked gives the
     * enabled background. Only the background changes; the enabled state is set by
     * enableConfirmButton and disableConfirmButton.
     */
    fun setConfirmButtonStyle(isWindowTranslucent: Boolean) {
        if (isWindowTranslucent) {
            btnLogin.setBackgroundResource(R.drawable.shape_rectangle_register_enable_bg)
        } else {
            btnLogin.setBackgroundResource(R.drawable.shape_rectangle_register_bg)
        }
    }

    override fun getLayoutId(): Int = R.layout.user_password_activity

    override fun submit(mobile: String, code: String, password: String, type: Int) {
        // The loading dialog goes up before the request, so dismissing it later clears that
        // request's disposable.
        showLoadingDialog()
        // The password sent is read again from the field and trimmed, and the type is
        // registerFindType, so the password and type arguments are not used.
        resetScreenOrientation().registerOrFindPassword(
                mobile,
                code,
                mNewPasswordEditView.text.toString().trim(),
                registerFindType
        )
    }

    override fun login(password: String, mobile: String) {
        // The arguments are passed in the other order: login2 takes the mobile first.
        mPresenter.login2(mobile, password)
    }

    override fun enableConfirmButton() {
        // The enabled state and the background are set together, as in disableConfirmButton.
        btnLogin.isEnabled = true
        btnLogin.setBackgroundResource(R.drawable.shape_rectangle_register_enable_bg)
    }

    override fun disableConfirmButton() {
        btnLogin.isEnabled = false
        btnLogin.setBackgroundResource(R.drawable.shape_rectangle_register_bg)
    }

    override fun showMessage(msg: String) {
        ToastUtils.show(this, msg)
    }

    override fun showErrorAndDismiss(msg: String) {
        dismissLoading2()
        showToast2(msg)
    }

    fun setPasswordVisible(isVisible: Boolean) {
        // Visible shows the characters as typed; otherwise they are masked.
        if (isVisible) {
            mNewPasswordEditView.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            mNewPasswordEditView.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Puts the cursor at the end after the swap; the trimmed length is never larger than the
        // text length, so the index stays in range.
        mNewPasswordEditView.setSelection(mNewPasswordEditView.text.toString().trim().length)
    }

    private fun isWindowTranslucent() {
        mNewPasswordSeeView.setOnCheckedChangeListener(PasswordCheckListener(this))
        mNewPasswordEditView.addTextChangedListener(PasswordTextWatcher(this))
        btnLogin.setOnClickListener(LoginClickListener(this))
        checkboxAgreement.setOnCheckedChangeListener(AgreementCheckListener(this))
        // AgreementClickListener is an object, so the one instance is shared rather than built per
        // screen.
        tvRegistrationAgreement.setOnClickListener(AgreementClickListener)
        // Any click that reaches the root view finishes the screen.
        mPasswordRoot.setOnClickListener(FinishOnClickListener(this))
    }

    override fun navigateToMain() {
        ARouter.getInstance().build("/park/main")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached after the activity's own teardown; the callbacks reach a
        // screen only through a non-null view.
        mPresenter.detachView()
    }

    override fun onLoadingDismissed() {
        super.onLoadingDismissed()
        // Dismissing the loading dialog clears the presenter's disposables, ending work still tied
        // to them.
        mPresenter.clearDisposables()
    }

    override fun showError(msg: String) {
        dismissLoading2()
        ToastUtils.show(this, msg)
    }

    companion object {
        private const val INTENT_KEY_REGISTER_FIND_TYPE = "register_find_type"
        /**
         * 1 is also FORGET_PASSWORD_FROM_MOBILE's value; the mode checks compare against this
         * constant.
         */
        const val LOGIN_ACTION_FIND = 0x01
        const val REGISTER_FROM_WECHAT = 0x02
        private const val INTENT_KEY_MOBILE = "user_mobile"
        private const val INTENT_KEY_CODE = "identifying_code"
        private const val FORGET_PASSWORD_FROM_MOBILE = 0x1
        private const val REGISTER_FROM_MOBILE = 0x0
        private const val FORGET_PASSWORD_FROM_WECHAT = 0x3

        /**
         * Writes the three extras that initData reads; the variants without a mobile number pass
         * "", the same as initData's fallback.
         */
        private fun buildIntent(
                context: Context,
                registerFindType: Int,
                mobile: String,
                code: String
        ): Intent {
            val intent = Intent(context, PasswordActivity::class.java)
            intent.putExtra(INTENT_KEY_REGISTER_FIND_TYPE, registerFindType)
            intent.putExtra(INTENT_KEY_MOBILE, mobile)
            intent.putExtra(INTENT_KEY_CODE, code)
            return intent
        }

        /**
         * Each variant sends a different type constant: 2 and 3 without a number or code, 0 and 1
         * with them.
         */
        fun createRegisterIntent(context: Context) = buildIntent(
                context,
                REGISTER_FROM_WECHAT,
                "",
                ""
        )

        fun createRegisterIntent(context: Context, mobile: String, code: String) = buildIntent(
                context,
                REGISTER_FROM_MOBILE,
                mobile,
                code
        )

        fun createForgetPasswordIntent(context: Context) = buildIntent(
                context,
                FORGET_PASSWORD_FROM_WECHAT,
                "",
                ""
        )

        fun createForgetPasswordIntent(context: Context, mobile: String, code: String) = buildIntent(
                context,
                FORGET_PASSWORD_FROM_MOBILE,
                mobile,
                code
        )

        /** The signed-in user's password change: old password, then the new one. */
        fun createResetPasswordIntent(context: Context) = Intent(context, UpdatePassWordActivity::class.java)

        /** The account safety screen's change of mobile number, which checks the old number first. */
        fun createPasswordIntent(context: Context) = Intent(context, UpdateMobileActivity::class.java)
    }
}
