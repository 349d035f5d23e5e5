/*
 * Zero-argument factory returning a new DownloadContractsModel on every call.
 */
package com.calnovan.park.xinzhou.download

internal object StateFactory : Function0<DownloadContractsModel> {
    override fun invoke(): DownloadContractsModel = DownloadContractsModel()
}
