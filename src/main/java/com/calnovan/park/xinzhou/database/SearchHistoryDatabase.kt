/*
 * Keeps search keywords in the SQLite table "searchhistory" together with a time column. Saving a
 * keyword either refreshes the time of an existing row or inserts a new one inside one
 * transaction, so repeating a keyword moves it to the top instead of adding a row. Querying
 * returns names newest first. Deleting removes rows by exact name, and clearing empties the table;
 * every method logs and swallows its exceptions.
 */
package com.calnovan.park.xinzhou.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.calnovan.park.base.utils.LogUtils

object SearchHistoryDatabase {

  private fun readKeyword(cursor: Cursor): String {
    return cursor.getString(cursor.getColumnIndex("name"))
  }

  /**
   * 查询搜索历史
   */
  fun querySearchHistory(): MutableList<String> {
    val list = mutableListOf<String>()
    var cursor: Cursor? = null
    try {
      val db = DatabaseManager.getHelper()?.writableDatabase
      db?.let {
        // Ordering by time descending puts the most recently saved keyword first.
        cursor = it.query("searchhistory", null, null, null, null, null, "time desc")
      }
      // Returns an empty list when no history exists or the database helper is unavailable.
      if (cursor == null || cursor?.count ?: 0 <= 0) return list
      while (cursor?.moveToNext() ?: false) {
        list.add(readKeyword(cursor!!))
      }
    } catch (e: Exception) {
      LogUtils.info("querySearchHistory=$e")
    } finally {
      cursor?.close()
    }
    return list
  }

  /**
   * 删除搜索记录
   */
  fun deleteSearchKeyword(keyWord: String) {
    var db: SQLiteDatabase? = null
    try {
      db = DatabaseManager.getHelper()?.writableDatabase
      db?.beginTransaction()
      val whereArgs = arrayOf(keyWord)
      db?.delete("searchhistory", "name=?", whereArgs)
      db?.setTransactionSuccessful()
    } catch (e: Exception) {
      LogUtils.info("Search=$e")
    } finally {
      db?.endTransaction()
    }
  }

  /**
   * 保存搜索记录
   */
  fun saveSearchKeyword(keyWord: String) {
    var cursor: Cursor? = null
    var db: SQLiteDatabase? = null
    try {
      db = DatabaseManager.getHelper()?.writableDatabase
      db?.beginTransaction()
      val whereArgs = arrayOf(keyWord)
      val contentValues = ContentValues()
      // The lookup runs inside the same transaction as the write that follows, so the check and
      // the update or insert commit together.
      cursor = db?.query("searchhistory", null, "name=?", whereArgs, null, null, null, null)
      // 判断是否有记录
      if (cursor != null && cursor?.count ?: 0 > 0) {
        // 存在-直接更新时间操作
        contentValues.clear()
        // An existing keyword only gets a new timestamp, which moves it to the top of
        // querySearchHistory.
        contentValues.put("time", System.currentTimeMillis())
        db?.update("searchhistory", contentValues, "name=?", whereArgs)
      } else {
        // 不存在-添加记录
        contentValues.clear()
        contentValues.put("name", keyWord)
        contentValues.put("time", System.currentTimeMillis())
        db?.insert("searchhistory", null, contentValues)
      }
      db?.setTransactionSuccessful()
    } catch (e: Exception) {
      LogUtils.info("Search=$e")
    } finally {
      cursor?.close()
      // The cursor is closed before the transaction ends; without setTransactionSuccessful the
      // write rolls back.
      db?.endTransaction()
    }
  }

  /**
   * 清除搜索记录
   */
  fun clearSearchHistory() {
    var db: SQLiteDatabase? = null
    try {
      db = DatabaseManager.getHelper()?.writableDatabase
      val sql = StringBuilder()
      sql.append("delete from ").append("searchhistory")
      // Runs without a transaction and deletes every row in one statement.
      db?.execSQL(sql.toString())
    } catch (e: Exception) {
      LogUtils.info("Search=$e")
    }
  }
}
