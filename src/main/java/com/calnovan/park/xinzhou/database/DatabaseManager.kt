/*
 * Holds the one shared database helper: init must run before getHelper returns non-null, and it
 * opens the database so any create or upgrade runs then.
 */
package com.calnovan.park.xinzhou.database

import android.content.Context
import com.calnovan.park.base.utils.LogUtils

object DatabaseManager {

    private var helper: ParkDatabaseHelper? = null

    fun init(context: Context) {
        LogUtils.log("sqlinit")
        helper = ParkDatabaseHelper.getInstance(context)
        helper?.readableDatabase
    }

    fun getHelper() = helper

    fun close() {
        if (helper != null) {
            helper?.close()
        }
    }
}
