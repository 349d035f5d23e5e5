/*
 * Factory returning a new LoginPresenter2 on each invoke call.
 */
package com.calnovan.park.xinzhou.ui

internal object ShoppingFactory : Function0<LoginPresenter2> {
    override fun invoke(): LoginPresenter2 = LoginPresenter2()
}
