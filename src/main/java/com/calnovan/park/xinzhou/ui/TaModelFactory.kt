/*
 * Factory function that returns a fresh AddressModel on every call; instance is its shared
 * singleton.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.AddressModel

internal class TaModelFactory : () -> AddressModel {

    override fun invoke(): AddressModel {
        return AddressModel()
    }

    companion object {
        val instance = TaModelFactory()
    }
}
