/*
 * Callback for IM operations: progress, success, or an error code with a message.
 */
package com.calnovan.hio.im

interface ImCallBack {
    fun onProgress(progress: Int, status: String)
    fun onSuccess()
    fun onError(code: Int, error: String)
}
