/*
 * A function object; every call builds a new RevisedWorkPresenter.
 */
package com.calnovan.hio.ui.nework

internal object PresenterFactory : () -> RevisedWorkPresenter {
    override fun invoke(): RevisedWorkPresenter {
        return RevisedWorkPresenter()
    }
}
