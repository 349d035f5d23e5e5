package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback

/**
 * Accepts any result but assumes the data is a Boolean.
 */
class SimpleResultCallback : ResultCallback<Boolean>() {
    override fun onSuccess(data: Boolean) {
        // A non-Boolean result throws ClassCastException on the way in (the generated bridge casts it).
        handleBoolean(data)
    }

    override fun onFailure(code: Int, msg: String) {}

    fun handleBoolean(data: Boolean) {}
}
