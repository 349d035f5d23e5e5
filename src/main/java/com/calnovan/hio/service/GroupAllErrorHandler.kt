/*
 * Error callback for the updateGroupAll subscription; a failure is accepted with no logging or
 * retry.
 */
package com.calnovan.hio.service

import io.reactivex.functions.Consumer

internal class GroupAllErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
    companion object {
        val instance = GroupAllErrorHandler()
    }
}
