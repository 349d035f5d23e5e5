/*
 * A function object that builds a new MyLovePresenter on each call.
 */
package com.calnovan.hio.ui.disk

internal object MyLovePresenterInitializer : () -> MyLovePresenter {
    override fun invoke() = MyLovePresenter()
}
