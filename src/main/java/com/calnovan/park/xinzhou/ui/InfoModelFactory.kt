/*
 * Returns a new AddressModel on every invoke, as a no-argument function object.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.AddressModel

object InfoModelFactory : () -> AddressModel {

    override fun invoke() = AddressModel()
}
