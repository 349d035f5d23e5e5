/*
 * A login screen that sends the trimmed phone and password text to a lazily created presenter. The
 * presenter reports back through the ToastView methods for messages and loading. initData attaches
 * the presenter before wiring listeners and reading the start-for-result extra, and onDestroy
 * detaches it. Back handling depends on that extra: without it, back opens the main screen; with
 * it, the activity finishes with a cancelled result.
 */
package com.calnovan.park.xinzhou.ui

import android.app.Activity
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import com.gyf.barlibrary.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.router.ParkRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_login.*
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class LoginActivity : BaseActivity(), ToastView {

    /**
     * Created on first use, which is the attachView call in initData.
     */
    private val mPresenter: LoginPresenter by lazy { LoginPresenter() }

    private fun initListener() {
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // sends one login request.
        RxView.clicks(btnLogin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mPresenter.login(etPhone.text.toString().trim(), etPSW.text.toString().trim())
                }
        tvRegisterAccount.setOnClickListener { ParkRouter.openRegisterAccount(it.context) }
        tvForgetPsw.setOnClickListener { ParkRouter.openParkPassword() }
        rbPswEyeShow.setOnCheckedChangeListener { _, isChecked -> updatePasswordVisibility(isChecked) }
        imageBack.setOnClickListener { onBackPressed() }
    }


    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initData() {
        super.initData()
        LogUtils.error("LoginActivity", "initData")
        mPresenter.attachView(this)
        initListener()
        // Applies the toggle's starting checked state so the field's masking matches it from the
        // start.
        rbPswEyeShow.isChecked.run {
            updatePasswordVisibility(this)
        }
        // A null extra means the screen was not opened for a result, and onBackPressed branches on
        // this.
        startForResultKey = intent.getStringExtra("LOGIN_ACTIVITY_START_FOR_RESULT")

    }

    override fun initImmersionBar() {
        // run returns the result of the last chained call, which is stored in immersionBar and
        // then initialised.
        immersionBar = ImmersionBar.with(this).run {
            statusBarDarkFont(true) // 顶部状态栏字体颜色
            statusBarColor(R.color.colorPrimary) // 顶部状态栏颜色
            statusBarDarkFont(true, 0.2f) // 顶部状态栏字体深色/状态栏透明度
        }
        immersionBar?.init()
    }

    /**
     * 更新密码可见性
     */
    internal fun updatePasswordVisibility(visible: Boolean) {
        if (visible) {
            etPSW.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            etPSW.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // After switching the transformation method, puts the cursor at the length of the trimmed
        // text.
        etPSW.also {
            it.setSelection(it.text.toString().trim().length)
        }
    }

    override fun showMessageRes(res: Int) {
        showToastById(res)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    private var startForResultKey: String? = null

    override fun onBackPressed() {
        if (startForResultKey == null) {
            ParkRouter.openMainWithUrl(this)
        } else {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /**
     * The back key is consumed here and sent to onBackPressed, so the same result-or-main-screen
     * rule applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        //隐藏软键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus
        // Hides the keyboard only when a focused view with a window token exists; HIDE_NOT_ALWAYS
        // keeps it shown if it was opened explicitly.
        if (imm.isActive && view != null) {
            if (null != view.windowToken) {
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun showMessage(msg: String?) {
        // A null message is shown as an empty toast.
        showToast(msg ?: "")
    }

    override fun showLoading() {
        // Passes null to the base class showLoading overload.
        super.showLoading(null)
    }

    companion object {
        /**
         * Gives code outside the class access to the private presenter.
         */
        fun getPresenterOf(owner: LoginActivity) = owner.mPresenter
    }
}
