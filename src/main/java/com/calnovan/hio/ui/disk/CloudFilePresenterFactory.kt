/*
 * Singleton factory, callable as a no-argument function, that builds a new CloudFilePresenter on
 * each invoke; the private constructor leaves instance as the only factory.
 */
package com.calnovan.hio.ui.disk

internal class CloudFilePresenterFactory private constructor() : Function0<CloudFilePresenter> {
    override fun invoke(): CloudFilePresenter {
        return CloudFilePresenter()
    }

    companion object {
        val instance = CloudFilePresenterFactory()
    }
}
