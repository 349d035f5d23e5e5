/*
 * Singleton factory, callable as a no-argument function, that builds a new CloudModel on each
 * invoke; the private constructor leaves instance as the only factory.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel

internal class CloudModelFactory6 private constructor() : Function0<CloudModel> {
    override fun invoke(): CloudModel {
        return CloudModel()
    }

    companion object {
        val instance = CloudModelFactory6()
    }
}
