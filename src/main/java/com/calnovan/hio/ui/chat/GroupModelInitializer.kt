/*
 * A function object that returns a new GroupModel on every invoke; used as a lazy initializer, it
 * runs once per property.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.GroupModel

object GroupModelInitializer : () -> GroupModel {
    override fun invoke(): GroupModel {
        return GroupModel()
    }
}
