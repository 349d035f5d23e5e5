/*
 * Function object returning a fresh CloudModel each time it is invoked.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel

internal object CloudModelProvider4 : () -> CloudModel {
    override fun invoke(): CloudModel {
        return CloudModel()
    }
}
