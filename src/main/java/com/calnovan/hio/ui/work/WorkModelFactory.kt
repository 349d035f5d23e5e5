/*
 * Builds a new WorkModel on each invoke; WorkCommonPresenter uses it for lazy init.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.data.repository.WorkModel

internal object WorkModelFactory : () -> WorkModel {
    override fun invoke(): WorkModel {
        return WorkModel()
    }
}
