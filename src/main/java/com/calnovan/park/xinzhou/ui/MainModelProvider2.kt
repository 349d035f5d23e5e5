/*
 * Factory function for lazy delegates; each call returns a new ConfigModel.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.ConfigModel

object MainModelProvider2 : () -> ConfigModel {
    override fun invoke(): ConfigModel {
        return ConfigModel()
    }
}
