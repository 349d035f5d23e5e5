/*
 * Rx mapping step that ignores its Boolean input and deletes the goods in the held JSON array
 * through ShoppingDao.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.database.ShoppingDao
import io.reactivex.functions.Function
import org.json.JSONArray

internal class ContractSaveMapper(private val array: JSONArray) : Function<Boolean, Unit> {

    override fun apply(it: Boolean) {
        ShoppingDao.deleteGoods(array)
    }
}
