/*
 * Factory function that builds a new TempUserModel on every call; the companion holds one shared
 * provider to pass as a lambda.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.TempUserModel

internal class TempUserModelProvider : () -> TempUserModel {

    override fun invoke(): TempUserModel {
        return TempUserModel()
    }

    companion object {
        @JvmField
        val instance = TempUserModelProvider()
    }

}
