package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Action

/**
 * Tells the callback that the notification setting request has completed.
 */
internal class NotificationCompleteAction(private val callback: ResultCallback<*>) : Action {
    override fun run() {
        callback.onComplete()
    }
}
