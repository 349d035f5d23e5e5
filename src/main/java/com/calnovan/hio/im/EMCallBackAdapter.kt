package com.calnovan.hio.im

import com.fenmelix.sdk.core.cb.EMCallBack
import com.calnovan.hio.BaseDataInit

class EMCallBackAdapter internal constructor(private val callback: ImCallBack) : EMCallBack {
    override fun onProgress(progress: Int, status: String) {
        callback.onProgress(progress, status)
    }

    override fun onSuccess() {
        callback.onSuccess()
    }

    override fun onError(code: Int, error: String) {
        // The SDK message is replaced by the app's own text for the error code
        callback.onError(code, BaseDataInit.getImErrorHelper().getErrorMessage(code))
    }
}
