/*
 * Delivers each mapped string to callBack.onSuccess; in saveAddress's chain that string is the
 * response message from ResponseMessageMapper.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

/**
 * 将字符串结果转交给回调
 */
internal class StringResultConsumer(private val callBack: ResultCallback<String>) : Consumer<String> {
    override fun accept(t: String) {
        callBack.onSuccess(t)
    }
}
