package com.calnovan.park.xinzhou.ui

internal object HomePresenterFactory : () -> Presenter {
    /**
     * Each call returns a new Presenter.
     */
    override fun invoke(): Presenter {
        return Presenter()
    }
}
