/*
 * Function object producing a new UserModel each time it is called.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.UserModel

object UserModelFactory : () -> UserModel {
    override fun invoke(): UserModel {
        return UserModel()
    }
}
