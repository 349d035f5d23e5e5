/*
 * A function object that gives a new SelectedUserPresenter per call; the private constructor makes
 * the companion instance the only creator.
 */
package com.calnovan.hio.ui.contacts

internal class PreviewPresenterCreator
private constructor() : () -> SelectedUserPresenter {
    override fun invoke(): SelectedUserPresenter {
        return SelectedUserPresenter()
    }

    companion object {
        val instance = PreviewPresenterCreator()
    }
}
