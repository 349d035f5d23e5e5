/*
 * Factory function that creates a new ScanModel on each call.
 */
package com.calnovan.hio.ui.scan

import com.calnovan.hio.data.repository.ScanModel

internal object ScanModelFactory : () -> ScanModel {

    override fun invoke(): ScanModel {
        return ScanModel()
    }

}
