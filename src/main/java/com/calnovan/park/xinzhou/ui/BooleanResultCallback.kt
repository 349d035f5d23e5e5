/*
 * Receives a Boolean network result through ResultCallback and hands it unchanged from onSuccess
 * to onResult.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback

class BooleanResultCallback : ResultCallback<Boolean>() {

    override fun onSuccess(message: Boolean) {
        onResult(message)
    }

    fun onResult(isProfileComplete: Boolean) {

    }

    override fun onFailure(errorCode: Int, message: String) {
    }
}
