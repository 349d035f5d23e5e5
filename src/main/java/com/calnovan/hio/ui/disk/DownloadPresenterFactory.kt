package com.calnovan.hio.ui.disk

/**
 * Singleton factory, callable as a no-argument function, that builds a new DownloadPresenter on
 * each invoke; the private constructor leaves instance as the only factory.
 */
internal class DownloadPresenterFactory private constructor() : Function0<DownloadPresenter> {
    override fun invoke(): DownloadPresenter {
        return DownloadPresenter()
    }

    companion object {
        val instance = DownloadPresenterFactory()
    }
}
