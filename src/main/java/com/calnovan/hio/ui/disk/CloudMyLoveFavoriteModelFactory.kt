/*
 * Function0 singleton that builds a new CloudMyLoveFavoriteModel each time invoke is called.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudMyLoveFavoriteModel

internal object CloudMyLoveFavoriteModelFactory : Function0<CloudMyLoveFavoriteModel> {
	override fun invoke() = CloudMyLoveFavoriteModel()
}
