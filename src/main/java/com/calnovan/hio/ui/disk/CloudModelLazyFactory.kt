/*
 * Zero-argument factory that returns a new CloudModel on every call.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel

internal object CloudModelLazyFactory : () -> CloudModel {
    override fun invoke(): CloudModel = CloudModel()
}
