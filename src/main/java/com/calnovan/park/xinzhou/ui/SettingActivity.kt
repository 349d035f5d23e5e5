/*
 * Settings screen that binds a click listener to each settings row and to the logout button.
 * Clearing cache empties the AgentWeb and Glide disk caches. logout shows a loading state, runs
 * ClearCacheMapper on an IO thread and passes its result to ClearCacheSuccessConsumer on the main
 * thread. Listener and Rx classes call the private actions through the companion helpers.
 */
package com.calnovan.park.xinzhou.ui

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.just.agentweb.AgentWebConfig
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.router.ParkRouter
import kotlinx.android.synthetic.main.mine_activity_setting.*
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/setting")
class SettingActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.mine_activity_setting

    override fun initData() {
        super.initData()

        bindListeners()
    }

    /**
     * Glide requires clearDiskCache to run off the main thread, so any caller must invoke this
     * from a background thread. The method returns true every time.
     */
    private fun clearCache(): Boolean {
        AgentWebConfig.clearDiskCache(applicationContext)
        Glide.get(applicationContext).clearDiskCache()
        return true
    }

    private fun bindListeners() {
        itemAccountSetting.setOnClickListener(RouterClickListener)
        itemNoticeSetting.setOnClickListener(ServiceRouteClickListener)
        itemClearCache.setOnClickListener(SettingClickListener(this))
        itemCheckUpdate.setOnClickListener(UpgradeClickListener)
        itemAboutUs.setOnClickListener(AboutClickListener)
        itemPrivateSetting.setOnClickListener(SettingAccountClickListener(this))
        btnLogout.setOnClickListener(SettingClearCacheClickListener(this))
    }

    private fun navigateToLogin() {
        ParkRouter.openUserLogout(this)
    }

    /**
     * The Disposable returned by subscribe is not kept, which is what the CheckResult suppression
     * covers. Each call runs the chain once with the single item 1.
     */
    @SuppressLint("CheckResult")
    private fun logout() {
        showLoading()
        io.reactivex.Flowable
                .just(1)
                .map(ClearCacheMapper(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ClearCacheSuccessConsumer(this))
    }

    companion object {
        fun doClearCache(activity: SettingActivity) = activity.clearCache()

        fun doNavigateToLogin(activity: SettingActivity) = activity.navigateToLogin()

        fun doLogout(activity: SettingActivity) = activity.logout()

        fun showMessage(activity: SettingActivity, resId: Int) = activity.showToast(resId)
    }
}
