/*
 * Function object that builds a new MajordomoPresenter on each call.
 */
package com.calnovan.park.xinzhou.ui

internal object MajordomoPresenterFactory : () -> MajordomoPresenter {
    override fun invoke(): MajordomoPresenter = MajordomoPresenter()
}
