/*
 * Error callback for the group-member update; the throwable stops here with no handling.
 */
package com.calnovan.hio.service

import io.reactivex.functions.Consumer

internal class GroupMembersErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
    companion object {
        val instance = GroupMembersErrorHandler()
    }
}
