/*
 * Factory function that creates a new LoginModel2 on each call, with one shared instance for lazy
 * delegates.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.LoginModel2

internal class NModelFactory : () -> LoginModel2 {

    override fun invoke(): LoginModel2 {
        return LoginModel2()
    }

    companion object {
        val instance = NModelFactory()
    }
}
