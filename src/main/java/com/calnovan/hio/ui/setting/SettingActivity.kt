/*
 * Main settings screen. initData attaches the view to a lazily built SettingPresenterImpl and then
 * binds one click listener per row; each listener holds this activity and calls one of its
 * internal functions. Cache clearing and logout show a loading dialog first, and the SettingView
 * callbacks showCacheCleared, showCacheClearError, onLogoutSuccess and showError each dismiss it.
 * Log upload goes through a confirm dialog before it starts.
 */
package com.calnovan.hio.ui.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.R
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.dialog.DialogDeleteFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.ToastHelper

class SettingActivity : BaseActivity(), SettingView {
    companion object {
        fun showMessage(activity: SettingActivity, message: String) {
            ToastHelper.showToast(activity, message)
        }
    }

    /**
     * SettingPresenterFactory builds the presenter on first access, and getSettingPresenter hands
     * this same instance to the listeners.
     */
    private val mPresenter by lazy(SettingPresenterFactory)
    internal fun getSettingPresenter() = mPresenter

    /**
     * Each row id maps to its own listener; the exit-login entry is a TextView and the other
     * entries are ItemInfo rows.
     */
    private fun bindClickListeners() {
        findViewById<ItemInfo>(R.id.mSettingAccountAndSaveView)
                .setOnClickListener(AccountSafeClickListener(this))
        findViewById<ItemInfo>(R.id.mSettingPhoneView).setOnClickListener(PhoneClickListener(this))
        findViewById<ItemInfo>(R.id.mSettingNotificationView)
                .setOnClickListener(NotificationClickListener(this))
        findViewById<ItemInfo>(R.id.mSettingPrivateView).setOnClickListener(PrivacyClickListener(this))
        findViewById<ItemInfo>(R.id.mSettingCheckUpdateView)
                .setOnClickListener(CheckUpdateClickListener(this))
        findViewById<ItemInfo>(R.id.mSettingClearCacheView)
                .setOnClickListener(ClearCacheClickListener(this))
        findViewById<TextView>(R.id.mSettingExitLoginView).setOnClickListener(ExitLoginClickListener(this))
        findViewById<ItemInfo>(R.id.commonSettingItem).setOnClickListener(CommonSettingClickListener(this))
        findViewById<ItemInfo>(R.id.mUserSettingUploadLog).setOnClickListener(UploadLogDialogClickListener(this))
    }

    // region ***** Click Functions ******
    // 进入安全中心
    internal fun openAccountSafe() {
        AccountSafeActivity.createIntent(this).run {
            startActivity(this)
        }
    }

    // 手机设置项点击时不做任何操作
    internal fun resetScreenOrientation() {
    }

    // 消息通知
    internal fun openNotification() {
        NotifyActivity.createIntent(this).run {
            startActivity(this)
        }
    }

    // 隐私设置
    internal fun openSecret() {
        SecretActivity.createIntent(this).run {
            startActivity(this)
        }
    }

    @SuppressLint("CheckResult")
    internal fun uploadLog() {
        // 打开等待
        showLoadingDialog("日志上报中...")
        // The upload runs through the SDK client with a LogUploadCallback that holds this
        // activity.
        com.fenmelix.sdk.EMClient.uploadLogFile(LogUploadCallback(this))
    }

    internal fun isWindowTranslucent() {
        // Runs Bugly's Beta upgrade check on each tap of the check-update row.
        com.tencent.bugly.beta.Beta.checkUpgrade()
    }

    // 清理缓存
    internal fun clearCache() {
        showLoadingDialog()
        getSettingPresenter().clearCache()
    }

    // 退出登录框
    internal fun showExitLoginDialog() {
        // The fragment's confirm action goes to LogoutDeleteListener; the tag "exit_login" names
        // this fragment in the fragment manager.
        DialogDeleteFragment.createInstance(4).run {
            setOnDeleteListener(LogoutDeleteListener(this@SettingActivity))
            show(supportFragmentManager, "exit_login")
        }
    }

    /**
     * Builds the log-upload confirm dialog: cancel only dismisses it, while ensure gets a
     * DialogDismissClickListener with the dialog and the given listener, which may be null.
     */
    fun showUploadLogDialog(context: Activity, listener: View.OnClickListener?) {
        val builder = android.support.v7.app.AlertDialog.Builder(context)
        // 设置自定义界面
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_upload_log, null)
        // Because null is passed as the parent to inflate, the root layout params of the layout
        // are not applied before the view becomes the dialog content.
        builder.setView(dialogView)
        // 创建对话框
        val dialog = builder.create()
        dialog.show()
        val cancel = dialogView.findViewById<TextView>(R.id.confirm_cancel)
        val ensure = dialogView.findViewById<TextView>(R.id.confirm_ensure)
        cancel.setOnClickListener(DismissDialogClickListener(dialog))
        ensure.setOnClickListener(DialogDismissClickListener(listener, dialog))
    }
    // endregion Click Functions ******

    override fun initData() {
        super.initData()
        // The view is attached before the listeners are bound, so no row tap can reach the
        // presenter before it has a view.
        getSettingPresenter().attachView(this)
        bindClickListeners()
    }

    override fun showCacheClearError(msg: String) {
        dismissLoading2()
        showToast2(msg)
    }

    override fun showCacheCleared() {
        dismissLoading2()
        showToastById(R.string.setting_clear_cache_success)
    }

    override fun onLogoutSuccess() {
        dismissLoading2()
        ARouter.getInstance().build("/hio/login").navigation(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in initData.
        getSettingPresenter().detachView()
    }

    /**
     * Any error reported here dismisses loading, routes to "/hio/login" just as a successful
     * logout does, and then shows the message as a toast.
     */
    override fun showError(msg: String) {
        dismissLoading2()
        ARouter.getInstance().build("/hio/login").navigation(this)
        showToast2(msg)
    }


    override fun getLayoutId() = R.layout.setting_activity
}
