package com.fenmelix.sdk.core.cb

/**
 * An [EMCallBack] that does nothing; subclasses override what they need
 */
abstract class BaseEMCallBack : EMCallBack {
    override fun onSuccess() {
    }

    override fun onError(code: Int, error: String) {
    }

    override fun onProgress(progress: Int, status: String) {
    }
}
