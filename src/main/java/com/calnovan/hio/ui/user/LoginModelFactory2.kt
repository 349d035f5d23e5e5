/*
 * Builds a new LoginModel on each invoke; LoginPresenter uses it for lazy init.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.repository.LoginModel

internal object LoginModelFactory2 :() -> LoginModel{
    override fun invoke(): LoginModel {
        return LoginModel()
    }
}
