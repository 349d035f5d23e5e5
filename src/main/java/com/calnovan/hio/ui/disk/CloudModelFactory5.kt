/*
 * Supplies a new CloudModel on each call, usable as a lazy initializer.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel

internal object CloudModelFactory5 : Function0<CloudModel> {
    override fun invoke(): CloudModel = CloudModel()
}
