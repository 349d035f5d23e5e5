/*
 * Function object returning a new UserModel on every call, usable as a lazy initializer.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.repository.UserModel

internal object UserModelFactory3 : () -> UserModel {

    override fun invoke() = UserModel()
}
