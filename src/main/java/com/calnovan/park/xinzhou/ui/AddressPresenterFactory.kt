/*
 * File-private factory object; each invoke builds a new AddressPresenter.
 */
package com.calnovan.park.xinzhou.ui

private object AddressPresenterFactory : () -> AddressPresenter {
    override fun invoke(): AddressPresenter = AddressPresenter()
}
