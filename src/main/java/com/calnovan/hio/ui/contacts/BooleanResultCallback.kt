/*
 * Network callback that passes each successful Boolean result to handleResult; onError takes no
 * action.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class BooleanResultCallback : ResultCallback<Boolean>() {
    override fun onSuccess(result: Boolean) {
        handleResult(result)
    }

    override fun onError(code: Int, msg: String) {}

    fun handleResult(success: Boolean) {}
}
