/*
 * Function object that creates a new WorkModel per call, used with lazy.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.data.repository.WorkModel

internal object WorkModelFactory2 : () -> WorkModel {
    override fun invoke(): WorkModel {
        return WorkModel()
    }
}
