/*
 * Supplies a new AddressModel on each call, usable as a lazy initializer.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.AddressModel

internal object AddressModelInitializer : () -> AddressModel {
        override fun invoke(): AddressModel {
            return AddressModel()
        }
}
