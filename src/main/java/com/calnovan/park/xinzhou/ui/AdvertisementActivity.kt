/*
 * Shows an ad image for a countdown read from the intent, then moves on through ParkRouter; with
 * no image URL it moves on at once. initData reads the extras, binds the skip and image listeners,
 * starts the countdown and loads the image with Glide. The tick, skip and tap handling lives in
 * separate listener classes that use the companion accessors. The countdown subscription is held
 * in disposables until onDestroy.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.router.ParkRouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_advertisement.*
import java.util.concurrent.TimeUnit
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/ad")
class AdvertisementActivity : BaseActivity() {

    /**
     * Tick count, replaced in initData by the intent extra with 3 as the fallback. For example, 3
     * gives ticks 0, 1 and 2 at 0, 1 and 2 seconds, then completion.
     */
    private var countDownSeconds = 3
    private var adUrl: String? = null
    /**
     * Written and read only through the companion accessors.
     */
    private var adClicked = false

    private var disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.activity_advertisement
    }

    private fun resetScreenOrientation() {
        ParkRouter.openMainWithUrl(this)
    }

    private fun isWindowTranslucent() {
        tvSkipAdvertisement.setOnClickListener(AdvertisementSkipListener(this))
        imageAd.setOnClickListener(AdvertisementClickListener(this))
    }

    private fun startCountDown() {
        // Emits 0, 1, 2, ... one second apart starting at once; the length is countDownSeconds
        // ticks.
        val subscription = Observable.intervalRange(0, countDownSeconds.toLong(), 0, 1, TimeUnit.SECONDS)
                .filter(AdvertisementCountdownFilter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(AdvertisementCountdownConsumer(this))
                .doOnComplete(CountDownCompleteAction(this))
                .subscribe()
        // Kept so onDestroy can cancel pending ticks and the completion action.
        disposables.add(subscription)
    }

    override fun initData() {
        super.initData()
        countDownSeconds = intent.getIntExtra("AD_KEY_COUNT_DOWN_TIME", 3)
        val imageUrl = intent.getStringExtra("AD_KEY_IMAGE_URL")
        adUrl = intent.getStringExtra("AD_KEY_AD_URL")
        // Without an image there is no countdown, no listeners and no load; the method returns
        // right after navigating.
        if (TextUtils.isEmpty(imageUrl)) {
            resetScreenOrientation()
            return
        }
        isWindowTranslucent()
        startCountDown()
        Glide.with(this).load(imageUrl).into(imageAd)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    // Static accessors for the separate listener classes.
    companion object {
        fun setAdClicked(activity: AdvertisementActivity, clicked: Boolean) {
            activity.adClicked = clicked
        }

        fun isAdClicked(activity: AdvertisementActivity) = activity.adClicked

        fun getAdUrl(activity: AdvertisementActivity) = activity.adUrl

        fun getCountDownSeconds(activity: AdvertisementActivity) = activity.countDownSeconds

        fun navigateToMainOf(activity: AdvertisementActivity) = activity.resetScreenOrientation()
    }
}
