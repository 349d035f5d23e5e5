/*
 * Callback that receives a code and an optional URL through onError.
 */
package com.calnovan.park.xinzhou.ui

interface RouteCallback2 {
    fun onError(code: Int, url: String?)
}
