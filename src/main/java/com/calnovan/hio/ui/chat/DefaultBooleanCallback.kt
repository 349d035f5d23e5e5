package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

// Ignores both the result and the error.
class DefaultBooleanCallback : ResultCallback<Boolean>() {

    /**
     * Use this where the outcome is not needed, because failures pass silently.
     */
    override fun onSuccess(res: Boolean) {
    }

    override fun onError(code: Int, message: String) {
    }
}
