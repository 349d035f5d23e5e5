/*
 * Supplies a fresh AddressModel on each call, wherever a function type is expected.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.AddressModel

internal object AddressModelFactory : () -> AddressModel {

	override fun invoke(): AddressModel {
		return AddressModel()
	}

}
