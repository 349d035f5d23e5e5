/*
 * Base screen class. onCreate runs a fixed order: the Android 8.0 translucent-window orientation
 * reset, ARouter injection, super.onCreate, the layout from getLayoutId, the optional immersion
 * bar, and then the initViews and initData hooks. A loading dialog is kept as a single fragment
 * tagged "dialog_loading", which show calls reuse and dismiss calls look up. Umeng analytics is
 * told about each resume and pause.
 */
package com.calnovan.park.base.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v7.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.barlibrary.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.calnovan.park.base.R
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.base.utils.ToastHelper
import com.calnovan.park.base.dialog.LoadingDialogFragment

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Stays null when isImmersionEnabled() is false; onDestroy checks the same flag before calling
     * destroy().
     */
    protected var immersionBar:ImmersionBar? = null

    /**
     * Read once in onCreate, before initViews, so views exist when the hooks run.
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int
    /**
     * 是否启用沉浸式状态栏
     * */
    protected open fun isImmersionEnabled(): Boolean = true

    protected open fun showToast(message: String) {
        ToastHelper.show(this,message)
    }

    protected open fun showToast(@StringRes resId : Int){
        ToastHelper.showRes(this, resId)
    }

    /**
     * Chained ImmersionBar setup; init() applies it, and onDestroy calls destroy() on the same instance.
     */
    open protected fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.colorPrimary)
            navigationBarColor(R.color.colorPrimary)
            statusBarDarkFont(true, 0.2f)
        }
        immersionBar?.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //Android 8.0 上半透明或浮动窗口先重置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()){
            val result = resetScreenOrientation()
            LogUtils.d("BaseActivity", "onCreate fixOrientation when Oreo, result = $result")
        }
        // Injection runs before super.onCreate and before initViews and initData, so routed fields
        // are already filled when the hooks run.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        if (isImmersionEnabled()) {
            initImmersionBar()
        }
        initViews()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isImmersionEnabled()){
            immersionBar?.destroy()
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On API 26 with a translucent window, orientation requests are dropped silently, which
        // matches the reset done in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * Uses reflection to set Activity's private mActivityInfo orientation to unspecified. Any
     * exception returns false, and onCreate only logs that result.
     */
    private fun resetScreenOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val activityInfo = field.get(this) as ActivityInfo
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Reads the internal Window styleable array and calls the hidden
     * ActivityInfo.isTranslucentOrFloating by reflection; any failure leaves the result false,
     * which skips the workaround.
     */
    private fun isWindowTranslucent(): Boolean {
        var isTranslucent = false
        try {
            val clz = Class.forName("com.android.internal.R\$styleable")
            val windCls = clz.getField("Window").get(null)
            val typArray = obtainStyledAttributes(windCls as IntArray)
            val techniq = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            techniq.isAccessible = true
            val rl = techniq.invoke(null, typArray)
            isTranslucent = rl as Boolean
            techniq.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isTranslucent
    }

    open protected fun initViews(){}

    protected open fun initData(){}

    /**
     * An existing tagged dialog only has its message replaced, and show runs only when the dialog
     * is not added, so repeated calls never stack dialogs.
     */
    fun showLoading(message: String? = null) {
        val fragment = supportFragmentManager.findFragmentByTag("dialog_loading")
        val loadingDialog = fragment?.let {
            (it as LoadingDialogFragment).apply {
                this.message = message
            }
        } ?: run {
            LoadingDialogFragment.newInstance(message)
        }
        if (!loadingDialog.isAdded)
            loadingDialog.show(supportFragmentManager, "dialog_loading")
        // The listener is set again on every call, even when the dialog was already showing.
        loadingDialog.dismissListener = DialogInterface.OnDismissListener { onLoadingDismissed() }
    }

    fun showLoadingDialogById(@StringRes resId : Int) {
        showLoading(getString(resId))
    }

    /**
     * A null message is passed on as an empty string.
     */
    open fun showToast2(message: String?) = ToastHelper.show(this, message.orEmpty())

    open fun showToastById(@StringRes resId: Int) = showToast(resId)

    open fun showLoadingDialog(message: String? = null) = showLoading(message)

    open fun showLoading2() = showLoading()

    open fun dismissLoadingDialog() = dismissLoading2()

    fun dismissLoading2() {
        // Does nothing when no tagged dialog exists; dismissAllowingStateLoss lets this run after
        // the state has been saved.
        val fragment = supportFragmentManager.findFragmentByTag("dialog_loading") ?: return
        (fragment as LoadingDialogFragment).dismissAllowingStateLoss()
    }

    protected open fun onLoadingDismissed() {

    }

    override fun onResume() {
        super.onResume()
        // onResume and onPause report to MobclickAgent as a pair, so overrides must keep calling
        // super.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

}
