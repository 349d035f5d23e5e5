/*
 * Function object that builds a new CloudFileViewModel on every invoke, so no instance is shared
 * between callers.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudFileViewModel

internal object CloudFileViewModelProvider : () -> CloudFileViewModel {
    override fun invoke(): CloudFileViewModel {
        return CloudFileViewModel()

    }
}
