/*
 * Shows an error page with back-home and refresh buttons; the clicks of each pass through a
 * one-second throttle and reach CommonErrorConsumer or CommonErrorRetryConsumer on the main
 * thread.
 */
package com.calnovan.park.xinzhou.ui

import android.annotation.SuppressLint
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_main_common_error.*
import java.util.concurrent.TimeUnit
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/errorpage")
class MainCommonErrorActivity : BaseActivity() {
    @SuppressLint("CheckResult")
    private fun initClickListeners() {
        // throttleFirst passes the first click and drops any more within the next second, so a
        // double tap fires once.
        com.jakewharton.rxbinding2.view.RxView.clicks(tvBackHome)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommonErrorConsumer(this))
        com.jakewharton.rxbinding2.view.RxView.clicks(tvRefresh)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(CommonErrorRetryConsumer(this))
    }

    override fun initData() {
        super.initData()
        // Wiring happens after the base setup, when the layout views exist.
        initClickListeners()
    }

    override fun getLayoutId() = R.layout.activity_main_common_error
}
