package com.calnovan.park.base.net

/**
 * API 请求回调 for the park screens: the data of a successful reply, or the error code and text
 */
abstract class ResultCallback<T> : com.calnovan.park.base.network.ResultCallback<T>() {

    abstract fun onError(code: Int, msg: String)

    override fun onFailure(code: Int, message: String) {
        onError(code, message)
    }
}
