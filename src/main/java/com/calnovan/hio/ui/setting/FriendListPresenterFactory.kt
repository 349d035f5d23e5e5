package com.calnovan.hio.ui.setting

/**
 * Builds a new phone-sharing friend list presenter on each call.
 */
internal object FriendListPresenterFactory : () -> FriendListPresenterImpl {
    override fun invoke(): FriendListPresenterImpl = FriendListPresenterImpl()
}
