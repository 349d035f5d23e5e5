/*
 * Function object that returns a new LoginModel every time it is invoked.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.repository.LoginModel

internal object LoginModelFactory : () -> LoginModel {
    override fun invoke(): LoginModel {
        return LoginModel()
    }
}
