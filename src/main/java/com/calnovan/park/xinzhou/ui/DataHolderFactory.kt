/*
 * Function object that returns a new LoginPresenter every time it is called.
 */
package com.calnovan.park.xinzhou.ui

object DataHolderFactory : () -> LoginPresenter by lambda@ { return@lambda LoginPresenter() }
