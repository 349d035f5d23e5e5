/*
 * Function object that builds a new ChangeMobilePresenter each time it is invoked.
 */
package com.calnovan.park.xinzhou.ui

object ChangeMobilePresenterFactory : () -> ChangeMobilePresenter by lambda@ { return@lambda ChangeMobilePresenter() }
