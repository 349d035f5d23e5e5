/*
 * RxJava completion action that calls onComplete on the wrapped callback; AddressModel.saveAddress
 * passes it to subscribe.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Action

/**
 * 完成时通知回调
 */
internal class CompleteAction(private val callBack: ResultCallback<*>) : Action {
    override fun run() {
        callBack.onComplete()
    }
}
