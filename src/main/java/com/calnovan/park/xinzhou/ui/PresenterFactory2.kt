/*
 * Creates a fresh MainMinePresenter on each call; usable with lazy.
 */
package com.calnovan.park.xinzhou.ui

object PresenterFactory2 : () -> MainMinePresenter {
    override fun invoke(): MainMinePresenter = MainMinePresenter()
}
