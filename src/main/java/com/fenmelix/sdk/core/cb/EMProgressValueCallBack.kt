package com.fenmelix.sdk.core.cb

/**
 * Result of an SDK call that returns a value and reports bytes done of the total on the way
 */
interface EMProgressValueCallBack<T> : EMValueCallBack<T> {
    fun onProgress(progress: Long, total: Long)
}
