/*
 * Returns a new login model on every invoke, as a no-argument function object.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.LoginModel2 as LoginModel

object LoginModelFactory2 : () -> LoginModel {

    override fun invoke() = LoginModel()
}
