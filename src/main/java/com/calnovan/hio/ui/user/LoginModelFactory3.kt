/*
 * A function object that builds a new LoginModel on each call, so it can serve as a lazy
 * initializer.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.repository.LoginModel

object LoginModelFactory3 : () -> LoginModel {
    override fun invoke(): LoginModel {
        return LoginModel()
    }
}
