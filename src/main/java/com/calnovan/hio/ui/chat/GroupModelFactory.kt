/*
 * Builds a new GroupModel on each call, shaped to fit lazy(...).
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.GroupModel

internal object GroupModelFactory : () -> GroupModel {

    override fun invoke(): GroupModel = GroupModel()
}
