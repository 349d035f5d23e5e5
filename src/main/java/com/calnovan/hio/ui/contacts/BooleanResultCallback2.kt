/*
 * Receives a Boolean through ResultCallback and hands each successful value to handleResult.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class BooleanResultCallback2 : ResultCallback<Boolean>() {
    override fun onSuccess(result: Boolean) {
        handleResult(result)
    }

    override fun onError(code: Int, message: String) {
    }

    fun handleResult(result: Boolean) {

    }
}
