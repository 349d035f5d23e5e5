/*
 * Stateless function object returning a new TempUserModel on every call, usable with lazy.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.TempUserModel

internal object TempUserModelHolder : Function0<TempUserModel> {
    override fun invoke(): TempUserModel = TempUserModel()
}
