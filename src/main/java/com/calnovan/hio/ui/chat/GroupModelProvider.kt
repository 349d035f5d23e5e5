/*
 * A function object that returns a new GroupModel on every invoke, suited for use with lazy(...).
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.GroupModel

object GroupModelProvider : () -> GroupModel {
    override fun invoke(): GroupModel {
        return GroupModel()
    }
}
