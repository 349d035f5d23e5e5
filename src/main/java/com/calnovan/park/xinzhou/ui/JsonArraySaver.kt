/*
 * RxJava mapping step that ignores its Boolean input and stores the JSON array given at
 * construction through ShoppingDao.saveGoods.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.database.ShoppingDao
import io.reactivex.functions.Function
import org.json.JSONArray

class JsonArraySaver(private val array: JSONArray) : Function<Boolean, Unit> {

    override fun apply(t: Boolean) = saveArray(t)

    private fun saveArray(it: Boolean) {
        ShoppingDao.saveGoods(array)
    }
}
