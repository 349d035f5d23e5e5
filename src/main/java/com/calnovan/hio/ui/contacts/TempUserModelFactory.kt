/*
 * Zero-argument factory that returns a new TempUserModel on every call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.TempUserModel

internal object TempUserModelFactory : () -> TempUserModel {
    override fun invoke(): TempUserModel = TempUserModel()
}
