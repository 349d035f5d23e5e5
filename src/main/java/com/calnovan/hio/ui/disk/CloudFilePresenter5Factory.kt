/*
 * Singleton factory, callable as a no-argument function, that builds a new CloudFilePresenter5 on
 * each invoke; the private constructor leaves instance as the only factory.
 */
package com.calnovan.hio.ui.disk

internal class CloudFilePresenter5Factory private constructor() : Function0<CloudFilePresenter5> {
    override fun invoke(): CloudFilePresenter5 {
        return CloudFilePresenter5()
    }

    companion object {
        val instance = CloudFilePresenter5Factory()
    }
}
