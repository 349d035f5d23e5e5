/*
 * Runs an Alipay payment for the given order string and turns the SDK's result status into one
 * JsResultError, emitted as a Gson JSON string just before the stream completes.
 */
package com.calnovan.park.xinzhou.ui

import android.app.Activity
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.model.JsResultError

class AlipayPaySubscriber constructor(private val presenter: BrowserPresenter,
                                         private val activity: Activity,
                                         private val orderInfo: String) : io.reactivex.ObservableOnSubscribe<String> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<String>) {
        // payV2 blocks until the payment flow ends, so this subscribe has to run off the main
        // thread.
        val payTask = PayTask(activity)
        // 调用支付方法
        val result = payTask.payV2(orderInfo, true)
        LogUtils.log("pay", result.toString())
        val resultStatus = result["resultStatus"]
        // A missing resultStatus key gives null, which matches neither code and falls through to
        // the failure branch with code 20010003.
        val resultError = if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            JsResultError(200, presenter.getString(R.string.main_pay_success))
        } else if (TextUtils.equals(resultStatus, "6001")) {
            // 用户取消
            JsResultError(20010002, presenter.getString(R.string.main_pay_cancel))
        } else {
            JsResultError(20010003, presenter.getString(R.string.main_pay_failed))
        }

        emitter.onNext(Gson().toJson(resultError))
        emitter.onComplete()
    }
}
