package com.fenmelix.sdk.core.cb

/**
 * Result of an SDK call that returns no value
 */
interface EMCallBack {
    fun onSuccess()

    fun onError(code: Int, error: String)

    fun onProgress(progress: Int, status: String)
}
