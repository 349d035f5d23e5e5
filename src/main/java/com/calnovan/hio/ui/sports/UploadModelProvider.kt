/*
 * Function object used as a lazy initializer. Each invoke builds a new UploadModel.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.repository.UploadModel

object UploadModelProvider : () -> UploadModel {

    override fun invoke(): UploadModel {
        return UploadModel()
    }
}
