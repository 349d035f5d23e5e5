/*
 * Launch screen that asks its presenter for main data and a community list, then opens either an
 * advertisement or the main screen. The presenter answers through showAdvertisement or showError.
 * An error, or ad data that fails any condition, leads to navigateToMain. A launch that only
 * brings an existing task to the front closes immediately.
 */
package com.calnovan.park.xinzhou.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.text.TextUtils
import com.calnovan.park.xinzhou.data.local.AdvertisementData
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.router.ParkRouter
import java.util.Calendar

class SplashActivity : Activity(), AdvertisementView {

    /**
     * MinePresenterFactory builds the presenter on its first use, which is in onCreate.
     */
    private val mPresenter: SplashPresenter by lazy(MinePresenterFactory)

    override fun showError(msg: String) {
        navigateToMain()
    }

    private fun setupStatusBar() {
        // Window.statusBarColor exists only from Lollipop on, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            decorView.setOnApplyWindowInsetsListener(WindowInsetsListener())
            ViewCompat.requestApplyInsets(decorView)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }

    /**
     * For example, isShow 1, countDown 1 and a non-empty image URL still skips the ad, because
     * countDown must be greater than 1. When the ad is shown, today's day of the month is stored
     * first.
     */
    override fun showAdvertisement(data: AdvertisementData) {
        val isShow = data.isShow == 1
        val hasCountDown = data.countDown > 1
        val hasImageUrl = !TextUtils.isEmpty(data.adImageUrl)
        // 如果返回广告显示标识，而且有显示倒计时，同时图片有资源存在
        if (isShow && hasCountDown && hasImageUrl) {
            AccountPreferences.setAdvertisementDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
            // The non-null assertion cannot fail here, because hasImageUrl already excludes null.
            ParkRouter.openAd(this, data.countDown, data.adImageUrl!!, data.adUrl)
        } else {
            navigateToMain()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launch that only brings an existing task forward ends this instance before the
        // presenter is attached or any loading starts.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        mPresenter.attachView(this)
        mPresenter.loadMainData()
        mPresenter.loadCommunityList()
        AccountPreferences.setInitDialogShown(true)
        setupStatusBar()
    }

    private fun navigateToMain() {
        ParkRouter.openMainWithUrl(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
}
