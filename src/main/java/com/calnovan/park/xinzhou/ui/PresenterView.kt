/*
 * Presenter contract bound to LoginView that adds no members of its own.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface PresenterView : Presenter<LoginView>
