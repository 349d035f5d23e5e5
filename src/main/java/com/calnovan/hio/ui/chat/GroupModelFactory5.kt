/*
 * Stateless function object returning a new GroupModel on every call, usable with lazy.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.GroupModel

internal object GroupModelFactory5 : Function0<GroupModel> {
    override fun invoke(): GroupModel = GroupModel()
}
