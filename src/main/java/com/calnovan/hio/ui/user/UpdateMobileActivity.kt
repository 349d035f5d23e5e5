/*
 * Screen for changing the account's mobile number in two steps. First the stored number is shown
 * masked and confirmed with an SMS code; then the new number and its code are submitted. The
 * activity attaches itself as the view of a MobileModifyPresenter. onValidateSuccess swaps the
 * old-number container for the new one, and onModifySuccess opens login and closes this screen.
 * Errors from either step appear as toasts.
 */
package com.calnovan.hio.ui.user

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.ToastUtils
import kotlinx.android.synthetic.main.user_update_mobile_activity.*
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/hio/updateMobile")
class UpdateMobileActivity : BaseActivity(), PhoneBindView {
    /**
     * Holds the unmasked current number from AccountHelper. The masked form is only for display;
     * this field is what submitOldMobile receives.
     */
    private var mobile = ""
    /**
     * Built on first access by MobileModifyPresenterProvider, which happens at attachView in
     * initData.
     */
    private val mPresenter by lazy(MobileModifyPresenterProvider)

    override fun getLayoutId(): Int {
        return R.layout.user_update_mobile_activity
    }

    /**
     * fillOldMobile may call finish when no number is stored, but initListener still runs in that
     * case.
     */
    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        fillOldMobile()
        initListener()
    }

    private fun initListener() {
        tvOldSendSmsCode.setOnClickListener {
            it.isClickable = false
        }
        btnNextStep.setOnClickListener {
            mPresenter.submitOldMobile(mobile, etOldSmsCode.text.toString().trim())
        }
        tvNewSendSmsCode.setOnClickListener(UpdateMobileNewCodeClickListener(this))
        btnConfirm.setOnClickListener {
            // This local shadows the field: it is the new number typed into etNewMobile, not the
            // stored one.
            val mobile = etNewMobile.text.toString().trim()
            val code = etNewSmsCode.text.toString().trim()

            mPresenter.submitNewMobile(mobile, code)
        }
    }

    override fun onMobileVerified() {
        showNewMobileContainer()
    }

    override fun showError(message: String) {
        ToastUtils.show(this, message)
    }

    override fun showToast(message: String) {
        ToastUtils.show(this, message)
    }

    override fun navigateToLogin() {
        ARouter.getInstance().build("/hio/login").navigation()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    private fun showNewMobileContainer() {
        clOldMobileContainer.visibility = View.GONE
        clNewMobileContainer.visibility = View.VISIBLE
    }

    private fun fillOldMobile() {
        // Masking keeps characters 0 to 2 and 7 to 10, so the number needs at least 11 characters.
        // For example, "13812345678" is shown as "138****5678".
        mobile = AccountHelper.getMobile() ?: ""
        if (TextUtils.isEmpty(mobile)) {
            finish()
        } else {
            // Show the old number with its middle digits masked
            etOldMobile.setText(
                "${mobile.substring(0 until 3)}****${mobile.substring(7 until 11)}"
            )
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showMessage(msg: String) {
        ToastUtils.show(this, msg)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun onValidateSuccess() {
        onMobileVerified()
    }

    override fun onValidateError(msg: String) {
        showError(msg)
    }

    // The mobile is the login name, so a changed mobile logs in again.
    override fun onModifySuccess() {
        navigateToLogin()
        finish()
    }

    override fun onModifyError(msg: String) {
        showError(msg)
    }

    // Read by the code click listeners beside this screen.
    internal fun getPresenterFor(): MobileModifyPresenter = mPresenter

    /**
     * Returns the unmasked stored number, not the masked text shown in etOldMobile.
     */
    internal fun getMobile(): String = mobile
}
