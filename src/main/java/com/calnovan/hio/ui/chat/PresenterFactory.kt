/*
 * Produces a new GroupCreatePresenter on each call to invoke.
 */
package com.calnovan.hio.ui.chat

internal object PresenterFactory : () -> GroupCreatePresenter {
    override fun invoke(): GroupCreatePresenter = GroupCreatePresenter()
}
