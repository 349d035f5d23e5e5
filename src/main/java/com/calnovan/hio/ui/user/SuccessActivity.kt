/*
 * Shows the result screen after registering, finding a password, or changing a mobile number or
 * password, keyed by the "register_find_type" extra. initData reads that type along with the
 * mobile and password, sets the tip and button texts, wires the button to SuccessClickListener and
 * attaches the presenter. showEmptyState opens "/park/main" and finishes, while showValue shows a
 * toast.
 */
package com.calnovan.hio.ui.user

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.user_success_activity.*

class SuccessActivity : BaseActivity(), LoginView {

    // 1 means password found, 2 mobile changed, 4 password changed; 0 and any other value show the
    // register text.
    internal var registerFindType = 0
    internal lateinit var mobile: String
    internal lateinit var password: String

    internal val mPresenter: LoginPresenter by lazy(SecondaryPresenterFactory)

    override fun initData() {
        super.initData()
        registerFindType = intent.getIntExtra("register_find_type", 0)
        mobile = intent.getStringExtra("user_mobile")
        password = intent.getStringExtra("password")
        mPresenter.attachView(this)

        mLoginNowView.setOnClickListener(SuccessClickListener(this))

        when (registerFindType) {
            1 -> mSuccessTips.text = getString(R.string.user_find_password_success)
            2 -> {
                mSuccessTips.text = getString(R.string.user_modify_mobile_success)
                // After a mobile or password change, the button is relabelled to log in again.
                mLoginNowView.text = getString(R.string.user_login_again)
            }
            4 -> {
                mSuccessTips.text = getString(R.string.user_modify_password_success)
                mLoginNowView.text = getString(R.string.user_login_again)
            }
            else -> mSuccessTips.text = getString(R.string.user_register_success)
        }
    }

    override fun showValue(msg: String) {
        dismissLoading2()
        showToast2(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun onLoadingDismissed() {
        super.onLoadingDismissed()
        mPresenter.clearDisposables()
    }

    // This is empty, so the back key cannot leave this screen.
    override fun onBackPressed() {}

    override fun showEmptyState() {
        dismissLoading2()
        val postcard = ARouter.getInstance().build("/park/main")
        // clear the existing task before opening the main screen
        postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        postcard.navigation(this)
        // Closes this screen as well, once navigation has started.
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.user_success_activity
    }

    companion object {

        /**
         * Always builds type 2, the mobile-change variant.
         */
        fun createIntent(context: Context, mobile: String, password: String): Intent {
            return buildIntent(context, 2, mobile, password)
        }

        /**
         * Puts the type, mobile and password under the extra keys that initData reads.
         */
        private fun buildIntent(context: Context, registerFindType: Int, mobile: String, password: String): Intent {
            val intent = Intent(context, SuccessActivity::class.java)
            intent.putExtra("register_find_type", registerFindType)
            intent.putExtra("user_mobile", mobile)
            intent.putExtra("password", password)
            return intent
        }
    }


}
