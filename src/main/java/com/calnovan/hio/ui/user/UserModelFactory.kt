/*
 * Returns a new UserModel on each invoke, usable as a lazy initializer.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.repository.UserModel

internal object UserModelFactory: () -> UserModel{
    override fun invoke(): UserModel {
        return UserModel()
    }
}
