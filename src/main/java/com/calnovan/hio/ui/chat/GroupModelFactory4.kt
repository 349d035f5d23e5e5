/*
 * Provides a function that builds a new GroupModel on every call.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.GroupModel

internal inline val groupModel: () -> GroupModel
    get() = { GroupModel() }
