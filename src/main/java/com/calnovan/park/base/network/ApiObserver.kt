/*
 * Observer for calls whose answer carries no data: it reduces every outcome to onSuccess or
 * onFailure, and uses ErrorHandler to turn thrown errors into codes and messages.
 */
package com.calnovan.park.base.network

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * API 请求回调
 *
 */
abstract class ApiObserver : Observer<BaseResponse> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: BaseResponse) {
        // Only status 200 counts as success; any other value, such as 500, goes to onFailure with
        // the server's msg.
        if (response.status == 200)
            onSuccess()
        else
            onFailure(response.status, response.msg)
    }

    override fun onError(e: Throwable) {
        val response = ErrorHandler.toApiResponse(e)
        onFailure(response.status, response.msg)
    }

    override fun onComplete() {

    }

    /**
     * 请求成功
     */
    abstract fun onSuccess()

    /**
     * 请求失败
     *
     * @param code 错误码
     * @param message 错误信息
     */
    abstract fun onFailure(code: Int, message: String)
}
