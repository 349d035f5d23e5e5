/*
 * Creates a new CloudModel per call, used by CloudFilePresenter5 through lazy.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel

internal object CloudModelFactory7 : Function0<CloudModel> {
    override fun invoke(): CloudModel = CloudModel()
}
