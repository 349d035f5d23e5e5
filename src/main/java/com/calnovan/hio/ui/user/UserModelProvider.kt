package com.calnovan.hio.ui.user

import com.calnovan.hio.data.repository.UserModel

/**
 * Creator function: each invoke builds a new UserModel, so each lazy holder gets its own.
 */
internal object UserModelProvider : () -> UserModel {
    override fun invoke(): UserModel = UserModel()
}
