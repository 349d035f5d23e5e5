package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.data.model.InterationModel

/**
 * Passed to lazy as the initializer; each invoke creates a new model.
 */
object InteractionModelFactory : () -> InterationModel {

    override fun invoke() = InterationModel()
}
