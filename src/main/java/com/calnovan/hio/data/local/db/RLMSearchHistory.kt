/*
 * Realm model for one search history entry: the keyword, a timestamp and one of the three
 * SEARCH_TYPE codes. With no primary key, repeating a search can store duplicate rows.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject

/**
 * 搜索纪录表保存搜索的关键词及类型（全部、群组成员或文件）
 */
open class RLMSearchHistory(
    /**
     * 搜索的关键字
     */
    var name: String = "",

    /**
     * 搜索时间
     */
    var time: Long = 0,

    /**
     * 查找类型(全部、群组成员或文件)
     */
    var searchType: Int = 0
) : RealmObject() {
    companion object {
        /**
         * The field-name strings must match their property names exactly for Realm queries.
         */
        const val SEARCH_KEY = "name"

        /**
         * 所有的查找类型
         */
        const val SEARCH_TYPE_ALL =0

        /**
         * 联系人是群组成员的查找
         */
        const val SEARCH_TYPE_GROUP_MEMBER =1

        /**
         * 查找类型是文件
         */
        const val SEARCH_TYPE_FILE =  2

        /**
         * 搜索时间
         */
        const val SEARCH_TIME = "time"

        /**
         * 查找类型
         */
        const val SEARCH_TYPE = "searchType"
    }
}
