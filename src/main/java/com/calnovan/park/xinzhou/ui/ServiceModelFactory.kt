/*
 * Function object that creates a new ConfigModel every time it is called.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.ConfigModel

object ServiceModelFactory : () -> ConfigModel by lambda@ { return@lambda ConfigModel() }
