package com.calnovan.hio.ui.chat

/**
 * A singleton function object whose every call returns a new FlowUserPresenter.
 */
internal object FlowUserPresenterFactory : () -> FlowUserPresenter {
    override fun invoke() = FlowUserPresenter()
}
