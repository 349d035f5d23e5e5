/*
 * Turns a payment result code into a one-item Observable of JSON. The code picks a status and a
 * string, Gson serializes the resulting JsResultError, and the stream completes.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.google.gson.Gson
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.model.JsResultError

internal class PayResultEmitter(
        private val wrapper: BrowserPresenter,
        private val code: Int) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Code 0 gives 200 and -2 gives 20010002, while 111111 and every other code both give
        // 20010003 with different strings. For example, code 5 yields 20010003 with the pay-failed
        // string.
        val errorBean =
                when (code) {
                    0 -> JsResultError(200, wrapper.getString(R.string.main_pay_success))
                    -2 -> JsResultError(20010002, wrapper.getString(R.string.main_pay_cancel))
                    111111 -> JsResultError(20010003, wrapper.getString(R.string.main_wx_not_intall))
                    else -> JsResultError(20010003, wrapper.getString(R.string.main_pay_failed))
                }
        emitter.onNext(Gson().toJson(errorBean))
        emitter.onComplete()
    }
}
