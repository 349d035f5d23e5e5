package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.interaction.model.AddressModel

/**
 * Supplies a new AddressModel each time it is invoked.
 */
private object AddressModelFactory : Function0<AddressModel> {
    override fun invoke(): AddressModel {
        return AddressModel()
    }
}
