/*
 * A function object for lazy that builds a new AddressModel when invoked.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.AddressModel as MineModel

internal object MineModelProvider2 : () -> MineModel {

    override fun invoke() = MineModel()

}
