/*
 * A function object that builds a new CloudDiskPresenter on each call.
 */
package com.calnovan.hio.ui.disk

internal object CloudDiskPresenterInitializer : () -> CloudDiskPresenter {
    override fun invoke() = CloudDiskPresenter()
}
