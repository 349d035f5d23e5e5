/*
 * Builds a new ConfigModel per call, usable as a lazy initializer function.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.ConfigModel

internal object DefaultModelFactory : () -> ConfigModel {
    override fun invoke(): ConfigModel {
        return ConfigModel()
    }
}
