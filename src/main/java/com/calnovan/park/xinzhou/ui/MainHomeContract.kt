/*
 * Presenter contract that binds the home presenter side to a MainHomeView.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface MainHomeContract : Presenter<MainHomeView>
