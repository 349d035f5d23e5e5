package com.calnovan.park.xinzhou.ui

/**
 * Each call returns a new presenter instance.
 */
internal object SearchPresenterFactory : () -> SearchPresenter {
    override fun invoke(): SearchPresenter = SearchPresenter()
}
