/*
 * Factory that returns a new CloudSearchModel each time it is invoked.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudSearchModel

internal class CloudSearchModelProvider() : () -> CloudSearchModel {
    override fun invoke(): CloudSearchModel {
        return CloudSearchModel()
    }
}
