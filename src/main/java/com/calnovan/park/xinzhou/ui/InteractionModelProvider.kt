/*
 * Factory function for lazy delegates; each call returns a new InteractionModel.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.InteractionModel

object InteractionModelProvider : () -> InteractionModel {
    override fun invoke(): InteractionModel {
        return InteractionModel()
    }
}
