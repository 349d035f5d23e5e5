/*
 * Function object that returns a new CloudModel each time it is invoked.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel

internal object CloudModelProvider : () -> CloudModel {
    override fun invoke(): CloudModel = CloudModel()
}
