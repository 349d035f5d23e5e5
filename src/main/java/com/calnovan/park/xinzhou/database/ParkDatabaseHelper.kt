/*
 * Creates and versions the local SQLite schema of three tables: area, shopping and searchhistory.
 * onCreate runs the three CREATE statements inside one transaction, so a failure in any of them
 * rolls all of them back and is only logged. onUpgrade drops all three tables and rebuilds them
 * through onCreate, so stored rows are lost whenever the version rises. Callers get the one shared
 * instance from getInstance.
 */
package com.calnovan.park.xinzhou.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.calnovan.park.base.utils.LogUtils

class ParkDatabaseHelper(context: Context, dbName: String, private var version: Int)
    : SQLiteOpenHelper(context, dbName, null, version) {

    private val dropAreaSql = "DROP TABLE IF EXISTS area"
    private val dropShoppingSql = "DROP TABLE IF EXISTS shopping"
    private val dropSearchHistorySql = "DROP TABLE IF EXISTS searchhistory"

    /**
     * A failure inside the try skips setTransactionSuccessful, so endTransaction in finally rolls
     * back every table created so far; the exception is swallowed after logging.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        if (db == null) {
            LogUtils.log("sqliter dbnull")
            return
        }

        db.beginTransaction()
        try {
            createAreaTable(db, areaTableSql())
            createShoppingTable(db, shoppingTableSql())
            createSearchHistoryTable(db, searchHistoryTableSql())
            db.setTransactionSuccessful()
            LogUtils.log("sqliter创建表成功")
        } catch (e: Exception) {
            LogUtils.log("sqliter创建表=$e")
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Runs for any rise in version whatever oldVersion is, and no rows are migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(dropAreaSql)
        db.execSQL(dropShoppingSql)
        db.execSQL(dropSearchHistorySql)
        onCreate(db)
    }

    private fun createSearchHistoryTable(db: SQLiteDatabase, sql: String) {
        db.execSQL(sql)
    }

    private fun createShoppingTable(db: SQLiteDatabase, sql: String) {
        db.execSQL(sql)
    }

    private fun createAreaTable(db: SQLiteDatabase, sql: String) {
        db.execSQL(sql)
    }

    private fun areaTableSql(): String {
        return """
            CREATE TABLE if not exists area (
                areaId TEXT PRIMARY KEY NOT NULL,
                name TEXT ,
                parentId TEXT,
                level INTEGER DEFAULT(1)
                )
            """
    }

    private fun searchHistoryTableSql(): String {
        return """
            CREATE TABLE if not exists searchhistory (
                name TEXT PRIMARY KEY NOT NULL,
                time INTEGER DEFAULT(0),
                searchType INTEGER DEFAULT(0)
                )
            """
    }

    /**
     * Rows are keyed by goodsId plus communityid, so the same goods may appear once per community.
     */
    private fun shoppingTableSql(): String {
        return """
            CREATE TABLE if not exists shopping (
                goodsId TEXT NOT NULL,
                content TEXT,
                communityid TEXT,
                saveTime TEXT,
                PRIMARY KEY (goodsId, communityid)
                )
            """
    }

    companion object {
        var instance: ParkDatabaseHelper? = null
        var dbName: String = "myPark.db"
        /**
         * Raising this value makes the next open call onUpgrade, which wipes all three tables.
         */
        var dbVersion: Int = 6

        @Synchronized fun getInstance(context: Context): ParkDatabaseHelper {
            if (instance == null) {
                instance = ParkDatabaseHelper(context, dbName, dbVersion)
            }
            return instance!!
        }
    }
}
