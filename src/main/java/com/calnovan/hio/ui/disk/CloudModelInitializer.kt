/*
 * A function object that builds a new CloudModel on each call.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel

internal object CloudModelInitializer : () -> CloudModel {
    override fun invoke() = CloudModel()
}
