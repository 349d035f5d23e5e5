/*
 * A Function0 so it can feed lazy(); each invoke builds a new CloudModel.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel

internal object CloudModelFactory4 : Function0<CloudModel> {
    override fun invoke(): CloudModel {
        return CloudModel()
    }
}
