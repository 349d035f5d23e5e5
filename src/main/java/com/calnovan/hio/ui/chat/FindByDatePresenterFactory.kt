package com.calnovan.hio.ui.chat

/**
 * Builds a new PickDatePresenter each call; nothing is reused between invocations.
 */
internal object FindByDatePresenterFactory : () -> PickDatePresenter {
    override fun invoke(): PickDatePresenter =
            PickDatePresenter()

}
