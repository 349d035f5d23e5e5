/*
 * Function object that creates a new AddressModel on every call. MinePresenterImpl obtains its
 * model through it with lazy.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.AddressModel as MineModel

object MineModelFactory : () -> MineModel by lambda@ { return@lambda MineModel() }
