package com.calnovan.hio.ui.chat

/**
 * Builds a new FindByDatePresenter each call; nothing is reused between invocations.
 */
internal object FindByDatePresenterFactory : () -> FindByDatePresenter {
    override fun invoke(): FindByDatePresenter =
            FindByDatePresenter()

}
