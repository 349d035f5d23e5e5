/*
 * Creates a fresh ConfigModel on each invoke, for use with lazy delegation.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.ConfigModel as MainModel

internal object MainModelProvider : () -> MainModel {
    override fun invoke() = MainModel()
}
