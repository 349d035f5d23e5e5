/*
 * Supplies a new CloudTurnStoragePresenter every time it is invoked.
 */
package com.calnovan.hio.ui.disk

internal object DiskControllerFactory : Function0<CloudTurnStoragePresenter> {
    override fun invoke(): CloudTurnStoragePresenter = CloudTurnStoragePresenter()
}
