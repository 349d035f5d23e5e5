/*
 * Function object that creates a new LoginModel2 on every call. SearchPresenterImpl obtains its
 * model through it with lazy.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.LoginModel2 as LoginModel

object LoginModelFactory : () -> LoginModel by lambda@ { return@lambda LoginModel() }
