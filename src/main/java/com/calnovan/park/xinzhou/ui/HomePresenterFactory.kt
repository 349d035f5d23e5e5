package com.calnovan.park.xinzhou.ui

internal object HomePresenterFactory : () -> InteractionPresenter {
    /**
     * Each call returns a new InteractionPresenter.
     */
    override fun invoke(): InteractionPresenter {
        return InteractionPresenter()
    }
}
