/*
 * A shared factory, like GroupModelCreator, whose every call builds a new GroupModel.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.GroupModel

internal class GroupModelFactory3 : () -> GroupModel {
    override fun invoke() = GroupModel()

    companion object {
        val instance = GroupModelFactory3()
    }
}
