/*
 * Stores administrative areas in the SQLite table "area" and reads them back as CityVO trees. Both
 * public methods insert the given rows in one transaction and then query the table again, so the
 * result reflects every stored row, not just the input. replaceAreasAndQueryProvinces builds
 * provinces with one level of children through one query per province. replaceAreasAndBuildTree
 * loads the whole table once and nests levels 1, 2 and 3 in memory. Read failures are swallowed
 * and yield an empty or partial list.
 */
package com.calnovan.park.xinzhou.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.data.local.CityInfo
import com.calnovan.park.xinzhou.data.local.CityVO

object AreaDatabase {

  /**
   * Reads every remaining row of the cursor into leaf CityVO objects with empty child lists; the
   * caller owns the cursor and must close it.
   */
  private fun readAreas(cursor: Cursor): MutableList<CityVO> {
    val cityInfoList = mutableListOf<CityVO>()
    if (cursor.count > 0) {
      while (cursor.moveToNext()) {
        val areaId = cursor.getString(cursor.getColumnIndex("areaId"))
        val name = cursor.getString(cursor.getColumnIndex("name"))
        val parentId = cursor.getString(cursor.getColumnIndex("parentId"))
        val level = cursor.getInt(cursor.getColumnIndex("level"))
        cityInfoList.add(CityVO(areaId, name, parentId, level, emptyList()))
      }
    }
    return cityInfoList
  }

  /**
   * 查询省数据
   */
  private fun queryProvinceList(): MutableList<CityVO> {
    val list = mutableListOf<CityVO>()
    var cursor: Cursor? = null
    // Level 1 marks provinces; each province then gets its direct children through a second query
    // on parentId.
    val selectionArgs = arrayOf("1")
    try {
      val database = DatabaseManager.getHelper()?.readableDatabase
      database?.let {
        cursor = it.query("area", null, "level=?", selectionArgs, null, null, null, null)
      }
      if (cursor != null && cursor?.count ?: 0 > 0) {
        database?.let {
          while (cursor?.moveToNext() ?: false) {
            val areaId = cursor!!.getString(cursor!!.getColumnIndex("areaId"))
            val name = cursor!!.getString(cursor!!.getColumnIndex("name"))
            val parentId = cursor!!.getString(cursor!!.getColumnIndex("parentId"))
            val level = cursor!!.getInt(cursor!!.getColumnIndex("level"))
            // One child query runs per province, and its cursor is closed right after reading, so
            // cursors do not pile up while the outer one stays open.
            val children = it.query("area", null, "parentId=?", arrayOf(areaId), null, null, null, null)
            val list2 = readAreas(children)
            children.close()
            list.add(CityVO(areaId, name, parentId, level, list2))
          }
        }
      }
    } catch (e: Exception) {

    } finally {
      cursor?.close()
    }
    // Any exception is swallowed, so a failure partway through the loop returns the provinces read
    // so far.
    return list
  }

  /**
   * 保存行政区数据，然后查询省数据
   */
  fun replaceAreasAndQueryProvinces(areasList: List<CityInfo>): List<CityVO> {
    var database: SQLiteDatabase? = null
    try {
      database = DatabaseManager.getHelper()?.readableDatabase
      // All inserts share one transaction; if setTransactionSuccessful is not reached,
      // endTransaction in finally rolls them back.
      database?.beginTransaction()
      // One ContentValues is reused; each row overwrites the same four keys before its insert.
      val contentValues = ContentValues()
      areasList.forEach {
        contentValues.put("areaId", it.id)
        contentValues.put("name", it.name)
        contentValues.put("level", it.level)
        contentValues.put("parentId", it.parentId)
        database?.insert("area", null, contentValues)
      }
      database?.setTransactionSuccessful()
    } catch (e: Exception) {
      LogUtils.info("areaDb=$e")
    } finally {
      database?.endTransaction()
    }
    // The query runs after the transaction ends, even if the inserts failed, so a failed write
    // still returns whatever the table held.
    return queryProvinceList()
  }

  /**
   * 保存行政区数据，然后构建城市树
   */
  fun replaceAreasAndBuildTree(areasList: List<CityInfo>): List<CityVO> {
    var database: SQLiteDatabase? = null
    try {
      database = DatabaseManager.getHelper()?.readableDatabase
      database?.beginTransaction()
      val contentValues = ContentValues()
      areasList.forEach {
        contentValues.put("areaId", it.id)
        contentValues.put("name", it.name)
        contentValues.put("level", it.level)
        contentValues.put("parentId", it.parentId)
        database?.insert("area", null, contentValues)
      }
      database?.setTransactionSuccessful()
    } catch (e: Exception) {
      LogUtils.info("areaDb=$e")
    } finally {
      database?.endTransaction()
    }
    // The insert step matches replaceAreasAndQueryProvinces, but here the result comes from one
    // full-table read that is nested in memory.
    return buildCityTree()
  }

  /**
   * 构建城市树
   */
  private fun buildCityTree(): List<CityVO> {
    // Rows with a level other than 1, 2 or 3 are read but dropped by the filters below.
    val allCityList = queryAllAreas()
    // 获取所有的省
    val provinceList = allCityList.filter {
      it.level == 1
    }
    // 获取所有的市
    val cityList = allCityList.filter {
      it.level == 2
    }
    // 获取所有的区
    val areaList = allCityList.filter {
      it.level == 3
    }
    // Example: a city with id "14" gets every level-3 row whose parentId equals "14", and a city
    // with no districts gets an empty list; the work grows as cities times districts.
    var totalCityList = cityList.map { city ->
      val areas = areaList.filter {
        it.parentId.equals(city.id)
      }.map { area ->
        CityVO(area.id, area.name, area.parentId ?: "", area.level, listOf())
      }
      CityVO(city.id, city.name, city.parentId ?: "", city.level, areas)
    }
    // Cities are attached to provinces the same way; a city whose parentId matches no province is
    // left out of the result.
    totalCityList = provinceList.map { province ->
      val data = totalCityList.filter {
        it.parentId.equals(province.id)
      }.map { city ->
        CityVO(city.id, city.name, city.parentId, city.level, city.childList)
      }
      CityVO(province.id, province.name, province.parentId ?: "", province.level, data)
    }
    return totalCityList
  }

  /**
   * 查询所有行政区
   */
  private fun queryAllAreas(): MutableList<CityVO> {
    val list = mutableListOf<CityVO>()
    var cursor: Cursor? = null
    try {
      val database = DatabaseManager.getHelper()?.readableDatabase
      database?.let {
        cursor = it.query("area", null, null, null, null, null, null, null)
      }
      // A missing or empty cursor returns the empty list, and finally still closes the cursor.
      if (cursor == null || cursor?.count ?: 0 <= 0) return list
      while (cursor?.moveToNext() ?: false) {
        val areaId = cursor!!.getString(cursor!!.getColumnIndex("areaId"))
        val name = cursor!!.getString(cursor!!.getColumnIndex("name"))
        val parentId = cursor!!.getString(cursor!!.getColumnIndex("parentId"))
        val level = cursor!!.getInt(cursor!!.getColumnIndex("level"))
        list.add(CityVO(areaId, name, parentId, level, listOf()))
      }
    } catch (e: Exception) {

    } finally {
      cursor?.close()
    }
    return list
  }
}
