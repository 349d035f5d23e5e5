/*
 * A function object that builds a new UserModel on each call, so it can serve as a lazy
 * initializer.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.repository.UserModel

object LoginUserModelFactory : () -> UserModel {
    override fun invoke(): UserModel {
        return UserModel()
    }
}
