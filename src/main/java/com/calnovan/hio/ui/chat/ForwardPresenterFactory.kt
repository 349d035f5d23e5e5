/*
 * Supplies a new ForwardPresenter on each invocation, for use with lazy.
 */
package com.calnovan.hio.ui.chat

internal object ForwardPresenterFactory : () -> ForwardPresenter {

    override fun invoke() = ForwardPresenter()
}
