/*
 * Supplies a new CloudFilePresenterImpl every time it is invoked.
 */
package com.calnovan.hio.ui.disk

internal object DiskRepositoryFactory : Function0<CloudFilePresenterImpl> {
    override fun invoke(): CloudFilePresenterImpl = CloudFilePresenterImpl()
}
