package com.fenmelix.sdk.core.cb

/**
 * Result of an SDK call that returns a value
 */
interface EMValueCallBack<T> {
    fun onSuccess(value: T)

    fun onError(code: Int, error: String)
}
