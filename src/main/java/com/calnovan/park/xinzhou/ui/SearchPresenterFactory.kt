/*
 * Function object that builds a new PermissionPresenter on each call.
 */
package com.calnovan.park.xinzhou.ui

internal object SearchPresenterFactory : () -> PermissionPresenter {
    override fun invoke(): PermissionPresenter = PermissionPresenter()
}
