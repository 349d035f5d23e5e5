/*
 * Stores cart goods per community in the shopping table, reading the current community from
 * AccountHelper and using "0" when it is null. saveGoods updates or inserts rows, deleteGoods
 * removes them, clearGoods empties the table for every community, and loadGoods reads the current
 * community's rows by save time. Each method gets its database through DatabaseManager, so
 * DatabaseManager.init must have run; otherwise db is null and the calls do nothing.
 */
package com.calnovan.park.xinzhou.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.data.local.ShoppingData
import org.json.JSONArray

object ShoppingDao {

    /**
     * getColumnIndex returns -1 for a missing column, so the cursor must come from a query that
     * selects goodsId and content; the queries here pass null columns, which selects all of them.
     */
    private fun toShoppingData(cursor: Cursor): ShoppingData {
        return ShoppingData(
                cursor.getString(cursor.getColumnIndex("goodsId")),
                cursor.getString(cursor.getColumnIndex("content"))
        )
    }

    /**
     * Each entry must be an object with string goodsId and content; a missing key throws, which
     * skips setTransactionSuccessful so the whole batch rolls back. Example: three goods where the
     * second lacks content leave the table unchanged.
     */
    fun saveGoods(goods: JSONArray?) {
        if (goods == null) return

        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null

        try {
            db = DatabaseManager.getHelper()?.writableDatabase
            db?.beginTransaction()
            val values = ContentValues()
            val n = goods.length()
            for (i in 0 until n) {
                val good = goods.getJSONObject(i)
                val goodsId = good.getString("goodsId")
                val content = good.getString("content")
                val communityId = AccountHelper.getCommunityId() ?: "0"
                // Stored as TEXT, so loadGoods sorts it as text, which matches numeric order while
                // the millisecond strings keep the same length.
                val saveTime = System.currentTimeMillis().toString()
                // Closes the previous pass's cursor before replacing it, so only one stays open;
                // the last one is closed in finally.
                cursor?.close()
                cursor = db?.query("shopping", null,
                        "goodsId=? and communityid=? ", arrayOf(goodsId, communityId),
                        null, null, null, null)
                // Update the existing row for this goods/community, otherwise insert a new one
                if (cursor != null && cursor.count > 0) {
                    values.clear()
                    values.put("content", content)
                    values.put("saveTime", saveTime)
                    db?.update("shopping", values, "goodsId=? and communityid=? ",
                            arrayOf(goodsId, communityId))
                } else {
                    values.clear()
                    values.put("communityid", communityId)
                    values.put("goodsId", goodsId)
                    values.put("saveTime", saveTime)
                    values.put("content", content)
                    db?.insert("shopping", null, values)
                }
                LogUtils.log("shoppingDb=更新成功")
            }
            db?.setTransactionSuccessful()
        } catch (e: Exception) {
            LogUtils.log("shoppingDb=$e")
        } finally {
            cursor?.close()
            db?.endTransaction()
        }
    }

    fun deleteGoods(goodsId: JSONArray?) {
        if (goodsId == null) return

        var db: SQLiteDatabase? = null

        try {
            db = DatabaseManager.getHelper()?.writableDatabase
            db?.beginTransaction()
            val n = goodsId.length()
            for (i in 0 until n) {
                val id = goodsId.getString(i)
                val communityId = AccountHelper.getCommunityId() ?: "0"
                // Deletes only rows of the current community; an id with no row deletes nothing
                // and is not an error.
                db?.delete("shopping", "goodsId=?and communityid=?", arrayOf(id, communityId))
            }
            LogUtils.log("shoppingDb=删除成功")
            db?.setTransactionSuccessful()
        } catch (e: Exception) {
            LogUtils.log("shoppingDb=$e")
        } finally {
            db?.endTransaction()
        }
    }

    /**
     * Deletes every row regardless of community, outside any transaction; errors are only logged.
     */
    fun clearGoods() {
        var db: SQLiteDatabase? = null
        try {
            db = DatabaseManager.getHelper()?.writableDatabase
            db?.execSQL("delete from " + "shopping")
        } catch (e: Exception) {
            LogUtils.log("shoppingDb=$e")
        }
    }

    fun loadGoods(): MutableList<ShoppingData> {
        val datas = mutableListOf<ShoppingData>()
        var c: Cursor? = null
        try {
            val db = DatabaseManager.getHelper()?.writableDatabase
            // Oldest saved goods come first, because saveTime is ordered ascending.
            c = db?.query("shopping", null, "communityid=?",
                    arrayOf(AccountHelper.getCommunityId() ?: "0"),
                    null, null, "saveTime asc")
            if (c != null && c.count > 0) {
                while (c.moveToNext()) {
                    datas.add(toShoppingData(c))
                }
                LogUtils.log("购物车商品数" + datas.size)
            }

        } catch (e: Exception) {
            LogUtils.log("shoppingDb=$e")
            // Retry once in descending order; errors here are not caught
            val db = DatabaseManager.getHelper()?.writableDatabase
            c = db?.query("shopping", null, "communityid=?",
                    arrayOf(AccountHelper.getCommunityId() ?: "0"),
                    null, null, "saveTime desc")
            if (c != null && c.count > 0) {
                while (c.moveToNext()) {
                    datas.add(toShoppingData(c))
                }
                LogUtils.log("购物车异常商品数" + datas.size)
            }
        } finally {
            // Closes whichever cursor was last assigned, including the one from the retry.
            c?.close()
        }

        return datas
    }

}
