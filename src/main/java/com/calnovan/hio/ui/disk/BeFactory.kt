/*
 * Builds a fresh DownloadManager2 each time it is invoked as a function.
 */
package com.calnovan.hio.ui.disk

internal object BeFactory : Function0<DownloadManager2> {
    override fun invoke(): DownloadManager2 = DownloadManager2()
}
