/*
 * File-private factory object; each invoke returns a new LoginModel2.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.LoginModel2

private object ShoppingPresenterFactory : () -> LoginModel2 {
    override fun invoke(): LoginModel2 {
        return LoginModel2()
    }
}
