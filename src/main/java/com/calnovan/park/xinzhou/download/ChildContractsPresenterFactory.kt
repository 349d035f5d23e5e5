/*
 * Private singleton function object that builds a fresh ChildContractsPresenter each time it is
 * invoked.
 */
package com.calnovan.park.xinzhou.download

private object ChildContractsPresenterFactory : () -> ChildContractsPresenter {
    override fun invoke(): ChildContractsPresenter = ChildContractsPresenter()
}
