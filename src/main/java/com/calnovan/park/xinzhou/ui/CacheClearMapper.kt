/*
 * Rx mapping step that ignores its Boolean input and clears the stored goods through ShoppingDao.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.database.ShoppingDao
import io.reactivex.functions.Function

internal object CacheClearMapper : Function<Boolean, Unit> {

    override fun apply(it: Boolean) {
        ShoppingDao.clearGoods()
    }

}
