/*
 * Supplies a new FileModel each time it is invoked, shaped to fit lazy(...).
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.FileModel

internal object FileModelFactory : () -> FileModel {

    override fun invoke(): FileModel {
        return FileModel()
    }
}
