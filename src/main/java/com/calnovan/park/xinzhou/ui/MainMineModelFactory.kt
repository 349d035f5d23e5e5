package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.ConfigModel

/**
 * Passed to lazy as the initializer; each invoke creates a new model.
 */
object MainMineModelFactory : () -> ConfigModel {

    override fun invoke() = ConfigModel()
}
