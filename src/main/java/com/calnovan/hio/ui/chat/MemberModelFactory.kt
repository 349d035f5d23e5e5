/*
 * A shared factory whose every call builds a new GroupMemberPresenter2.
 */
package com.calnovan.hio.ui.chat

internal class MemberModelFactory : () -> GroupMemberPresenter2 {
    override fun invoke() = GroupMemberPresenter2()

    companion object {
        val instance = MemberModelFactory()
    }
}
