/*
 * Creates a separate GroupModel instance each time it is invoked.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.GroupModel

internal object GroupModelFactory2 : () -> GroupModel {
    override fun invoke(): GroupModel = GroupModel()
}
