/*
 * Builds a new AddMembersPresenter on every call, so no instance is shared between callers.
 */
package com.calnovan.hio.ui.contacts

object AddMembersPresenterFactory : () -> AddMembersPresenter {

    override fun invoke(): AddMembersPresenter {
        return AddMembersPresenter()
    }
}
