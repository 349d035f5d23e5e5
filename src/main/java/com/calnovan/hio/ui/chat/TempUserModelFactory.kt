/*
 * A shared factory whose every call builds a new TempUserModel.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.TempUserModel

internal class TempUserModelFactory : () -> TempUserModel {
    override fun invoke() = TempUserModel()

    companion object {
        val instance = TempUserModelFactory()
    }
}
