/*
 * Function object that returns a new DepartPresenter on each call.
 */
package com.calnovan.hio.ui.contacts

object DepartPresenterFactory : () -> DepartPresenter {
    override fun invoke(): DepartPresenter {
        return DepartPresenter()
    }
}
