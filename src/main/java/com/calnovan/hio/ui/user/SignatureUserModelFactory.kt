/*
 * Function object that returns a new UserModel on each call.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.repository.UserModel

internal object SignatureUserModelFactory : () -> UserModel {
    override fun invoke(): UserModel {
        return UserModel()
    }
}
