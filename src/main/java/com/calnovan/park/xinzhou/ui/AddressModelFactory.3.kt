package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.interaction.model.AddressModel

/**
 * Each call returns a new model instance.
 */
internal object AddressModelFactory : () -> AddressModel {
    override fun invoke(): AddressModel = AddressModel()
}
