/*
 * Function object that builds a new CloudMoveFileModel each time it is invoked.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudMoveFileModel

internal object CloudMoveFileModelFactory : () -> CloudMoveFileModel {

    override fun invoke(): CloudMoveFileModel {
        return CloudMoveFileModel()
    }
}
