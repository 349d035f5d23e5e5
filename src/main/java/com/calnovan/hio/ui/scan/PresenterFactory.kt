/*
 * Factory function that creates a fresh ScanPresenterImpl on each call.
 */
package com.calnovan.hio.ui.scan

internal object PresenterFactory : () -> ScanPresenterImpl {

    override fun invoke(): ScanPresenterImpl {
        return ScanPresenterImpl()
    }

}
