/*
 * Presenter contract bound to InterActionView, adding no members of its own.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface InterActionPresenterContract : Presenter<InterActionView> {
}
