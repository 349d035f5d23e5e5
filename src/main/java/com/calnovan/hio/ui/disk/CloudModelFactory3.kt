/*
 * Supplies a fresh CloudModel each time this function object is invoked.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel

object CloudModelFactory3 : () -> CloudModel {
    override fun invoke(): CloudModel {
        return CloudModel()
    }
}
