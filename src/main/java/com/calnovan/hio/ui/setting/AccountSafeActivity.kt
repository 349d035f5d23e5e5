/*
 * Account-security settings screen. On init it attaches itself to its presenter, asks the
 * presenter to load the account, and shows the result in the account row through showMessage. Two
 * rows get click listeners that hold this activity, and the presenter is detached in onDestroy.
 */
package com.calnovan.hio.ui.setting

import android.content.Context
import android.content.Intent
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.setting_account_safe_activity.*

class AccountSafeActivity : BaseActivity(), SettingMessageView {

    // Created by AccountSafePresenterFactory on first access, which happens in initData.
    private val mPresenter by lazy(AccountSafePresenterFactory)

    override fun getLayoutId(): Int = R.layout.setting_account_safe_activity

    override fun showMessage(account: String) {
        mSettingMyAccountView.setInfoText(account)
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        mPresenter.loadAccount()
        mSettingChangeMobileView.setOnClickListener(AccountSafePasswordClickListener(this))
        mSettingModifyPasswordView.setOnClickListener(AccountSafeResetPasswordClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    companion object AccountSafeLauncher {

        fun createIntent(context: Context): Intent = Intent(context, AccountSafeActivity::class.java)
    }

}
