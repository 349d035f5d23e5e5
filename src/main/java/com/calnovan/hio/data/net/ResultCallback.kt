/*
 * Base callback for API results whose Throwable overload normalises errors through ErrorHandler,
 * then forwards code and message.
 */
package com.calnovan.hio.data.net

/**
 * Description: 获取接口返回数据
 *
 */
abstract class ResultCallback<T> {
    fun onError(t: Throwable) {
        val result = ErrorHandler.toBaseResult(t)
        // A null message is passed on as an empty string.
        onError(result.code, result.message ?: "")
    }

    abstract fun onSuccess(data: T)
    abstract fun onError(code: Int, message: String)
}
