/*
 * A function object for lazy that builds a new ConfigModel when invoked.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.ConfigModel as MainModel

internal object MainDataModelProvider : () -> MainModel {

    override fun invoke() = MainModel()

}
