/*
 * Screen for entering an SMS code sent to a mobile number. initData reads the flow type, mobile
 * and password extras, attaches the presenter, starts its countdown and wires the listener
 * classes. The presenter then drives the screen through the view callbacks: countdown ticks,
 * loading, errors and onVerifySuccess, which opens the next screen for the flow type. The
 * companion accessors let those listeners reach the private flow type and presenter.
 */
package com.calnovan.hio.ui.user

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.user_identifying_code_activity.*

class IdentifyingCodeActivity : BaseActivity(), IdentifyCodeView {

    private val mPresenter: IdentifyCodePresenterImpl by lazy(IdentifyCodePresenterFactory)

    // Flow type from register_find_type: 1 opens forget-password, 2 goes to the success screen,
    // and any other value, including the default 0, opens registration.
    private var register: Int = 0

    internal lateinit var mobile: String

    // Read only when the flow type is 2, where it is passed on to SuccessActivity.
    private lateinit var password: String

    override fun initData() {
        super.initData()
        register = intent.getIntExtra("register_find_type", 0)
        mobile = intent.getStringExtra("user_mobile")
        password = intent.getStringExtra("password")
        mPresenter.attachView(this)
        mPresenter.startCountdown()
        bindListeners()
    }

    override fun getLayoutId(): Int {
        return R.layout.user_identifying_code_activity
    }

    override fun showCodeEmpty() {
        mNextView.isEnabled = false
        mNextView.setBackgroundResource(R.drawable.btn_blue_disabled)
    }

    override fun showCodeFilled() {
        mNextView.isEnabled = true
        mNextView.setBackgroundResource(R.drawable.btn_blue_normal)
    }

    override fun updateCountdown(remain: Int) {
        // The tip label is rebuilt on every tick, with the mobile put into the string resource.
        mCodeLabel.text = CipherUtils.encode(getString(R.string.user_register_validate_tips, mobile))
        // Zero ends the countdown: the button gets its normal label back and is enabled again. Any
        // other value, e.g. 42, is shown in the count string.
        if (remain == 0) {
            mGetCodeView.text = getString(R.string.user_register_get_identifying_code)
            enableGetCode()
        } else {
            mGetCodeView.text = getString(R.string.user_register_identifying_code_count, remain)
        }
    }

    override fun resetCountdown() {
        mCodeErrorView.visibility = View.INVISIBLE
    }

    override fun onCodeSent() {
        dismissLoading2()
    }

    override fun showLoading() {
        mGetCodeView.isEnabled = false
    }

    override fun hideResendButton() {
        // Shows the loading dialog and puts the loading text on both the label and the button.
        showLoadingDialogById(R.string.user_register_validate_tips_loading)
        mCodeLabel.text = getString(R.string.user_register_validate_tips_loading)
        mGetCodeView.text = getString(R.string.user_register_validate_tips_loading)
    }

    override fun hideLoading() {
        // After a failure the button is enabled and relabelled so another code can be requested,
        // and the tip switches to the error text with the mobile.
        dismissLoading2()
        enableGetCode()
        mCodeLabel.text = CipherUtils.encode(getString(R.string.user_register_validate_tips_error, mobile))
        mGetCodeView.text = getString(R.string.user_register_get_identifying_code)
    }

    override fun onVerifySuccess() {
        dismissLoading2()
        // The trimmed typed code goes to the password screens; flow 2 does not use it.
        val code = mCodeEditView.text.toString().trim()
        when (register) {
            1 -> {
                startActivity(PasswordActivity.createForgetPasswordIntent(this, mobile, code))
            }

            2 -> {
                showToastById(R.string.em_error_207)
                startActivity(SuccessActivity.createIntent(this, mobile, password))
            }

            else -> {
                startActivity(PasswordActivity.createRegisterIntent(this, mobile, code))
            }
        }
    }

    override fun showError(msg: String) {
        // Errors show in the inline error view, which resetCountdown hides again.
        mCodeErrorView.visibility = View.VISIBLE
        mCodeErrorView.text = msg
        dismissLoading2()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    private fun bindListeners() {
        mCodeEditView.addTextChangedListener(IdentifyingCodeTextWatcher(this))
        mCodeDeleteView.setOnClickListener(IdentifyingCodeClearClickListener(this))
        mNextView.setOnClickListener(IdentifyingCodeSubmitListener(this))
        mGetCodeView.setOnClickListener(IdentifyingCodeClickListener(this))
    }

    fun enableGetCode() {
        mGetCodeView.isEnabled = true
    }

    companion object {

        fun getRegisterType(activity: IdentifyingCodeActivity)
            = activity.register

        fun getMobile(activity: IdentifyingCodeActivity)
            = activity.mobile

        fun getPresenterOf(activity: IdentifyingCodeActivity)
            = activity.mPresenter
    }
}
