/*
 * Drives a screen for changing the account's mobile number, using one layout for the current
 * number and a second for the new one. initData attaches the presenter, shows the stored number
 * masked, and wires listeners to the send-code, next-step and confirm views plus a watcher on the
 * new-number field, each handed this activity. Those helpers reach back in through the companion
 * accessors for the presenter, the stored number and button styling. The presenter drives the
 * screen through MineDetailView: showContent swaps to the new-number layout and showEmpty sends
 * the user to login.
 */
package com.calnovan.park.xinzhou.ui

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.helper.ToastUtil
import com.calnovan.park.xinzhou.router.ParkRouter
import kotlinx.android.synthetic.main.mine_activity_modify_mobile.*
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/modifyMobile")
class ModifyMobileActivity : BaseActivity(), MineDetailView {
    /**
     * Full, unmasked stored number filled by fillOldMobile; the text field only ever receives the
     * masked form.
     */
    internal var mobile = ""
    /**
     * Created on first access by the shared factory function; attachView in initData is its first
     * use.
     */
    private val mPresenter: ChangeMobilePresenter by lazy(ChangeMobilePresenterFactory)

    override fun getLayoutId() = R.layout.mine_activity_modify_mobile

    override fun initData() {
        super.initData()
        // Attached before listeners are bound so anything they trigger on the presenter has a view
        // to report to.
        mPresenter.attachView(this)
        fillOldMobile()
        bindListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun fillOldMobile() {
        mobile = AccountPreferences.accountMobile ?: ""
        // With no stored number there is nothing to mask, so the screen closes instead.
        if (TextUtils.isEmpty(mobile)) {
            finish()
        } else {
            // Expects an 11-character number and keeps indices 0-2 and 7-10, e.g. 13812345678 is
            // shown as 138****5678.
            etOldMobile.setText("${mobile.substring(0, 3)}****${mobile.substring(7, 11)}")
        }
    }

    private fun bindListeners() {
        tvOldSendSmsCode.setOnClickListener(SendOldSmsCodeClickListener(this))
        btnNextStep.setOnClickListener(SubmitOldSmsCodeClickListener(this))
        tvNewSendSmsCode.setOnClickListener(ModifyMobileClickHandler(this))
        btnConfirm.setOnClickListener(MobileChangeClickListener(this))
        etNewMobile.addTextChangedListener(NewMobileWatcher(this))
    }

    /**
     * Loading callbacks map onto BaseActivity's dialog helpers, with null passed as the dialog
     * message.
     */
    override fun showLoading() {
        showLoading(null)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view from the presenter when the screen is destroyed.
        mPresenter.detachView()
    }

    override fun showContent() {
        showNewMobileLayout()
    }

    private fun showNewMobileLayout() {
        clOldMobileContainer.visibility = View.GONE
        clNewMobileContainer.visibility = View.VISIBLE
    }

    /**
     * Opens login and closes this screen, so the flow restarts from sign-in.
     */
    override fun showEmpty() {
        ParkRouter.openLogin(this)
        finish()
    }

    override fun showMessage(message: String?) {
        ToastUtil.showToast(this, message ?: "")
    }

    override fun showMessageRes(resId: Int) {
        ToastUtil.showToast(this, resources.getString(resId))
    }

    /**
     * Keeps enabled state and color in step: the accent color when enabled, grey when disabled.
     */
    private fun updateButtonState(enable: Boolean, button: TextView) {
        button.isEnabled = enable
        button.setTextColor(ContextCompat.getColor(this,
                if (enable) R.color.color_f4473b else R.color.color_999999))
    }

    /**
     * Static bridges for the listener and watcher classes, which hold only an activity reference.
     */
    companion object {
        @JvmStatic
        fun getPresenter(activity: ModifyMobileActivity) = activity.mPresenter

        @JvmStatic
        fun getMobile(activity: ModifyMobileActivity) = activity.mobile

        @JvmStatic
        fun updateButtonState(activity: ModifyMobileActivity, enable: Boolean, button: TextView) {
            activity.updateButtonState(enable, button)
        }
    }
}
