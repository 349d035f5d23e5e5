/*
 * Returns a new UserModel on every call, fitting wherever a () -> UserModel factory is expected.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.repository.UserModel

internal object UserModelFactory2 : Function0<UserModel> {

    override fun invoke(): UserModel {
        return UserModel()
    }
}
