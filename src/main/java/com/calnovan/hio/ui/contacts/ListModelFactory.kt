/*
 * A function object that builds a new NewFriendsPresenter2 on each call, plus one shared instance.
 */
package com.calnovan.hio.ui.contacts

internal class ListModelFactory : () -> NewFriendsPresenter2 {
    override fun invoke(): NewFriendsPresenter2 {
        return NewFriendsPresenter2()
    }

    companion object {
        val instance = ListModelFactory()
    }
}
