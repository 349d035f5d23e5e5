package com.calnovan.hio.data.local.db

import io.realm.RealmObject

/**
 * 更新到本地数据库的更新记录表
 *
 * 服务器内容更新到本地的记录，每次更新是保存为一条更新记录
 */
open class RLMUpdateLog(
    /**
     * 更新ID (no primary key: a record is its updateId with its updateType, and the updates other than a group's share the id "")
     */
    var updateId: String = "",

    /**
     * 更新类型
     */
    var updateType: Int = 0,

    /**
     * 更新状态
     */
    var updateStatus: Int = 0,

    /**
     * 本地记录更新的时间
     */
    var updateLocalTime: Long = 0
) : RealmObject() {

    companion object {
        /**
         * 更新ID
         */
        const val UPDATE_ID = "updateId"

        /**
         * 更新状态
         */
        const val UPDATE_STATUS = "updateStatus"

        /**
         * 更新状态：正在加载中的状态
         */
        const val UPDATE_STATUS_LOADING = 0

        /**
         * 更新状态：更新失败的状态
         */
        const val UPDATE_STATUS_FAILED = 1

        /**
         * 更新状态：更新成功的状态
         */
        const val UPDATE_STATUS_SUCCESS = 2

        /**
         * 更新类型
         */
        const val UPDATE_TYPE = "updateType"

        /**
         * 更新类型：联系人和群组数据的刷新
         */
        const val UPDATE_TYPE_GROUP_ALL = 1

        /**
         * 更新类型：群组详情信息的刷新
         */
        const val UPDATE_TYPE_GROUP = 2

        /**
         * 更新类型：好友列表的更新
         */
        const val UPDATE_TYPE_FRIEND_LIST = 3

        /**
         * 更新类型：协作公司的更新
         */
        const val UPDATE_TYPE_COOPERATE_COMPANY = 4

        /**
         * 更新类型：用户的备注或手机匹配的更新
         */
        const val UPDATE_TYPE_ALIAS = 5

        /**
         * 更新类型：自己的信息的更新
         */
        const val UPDATE_TYPE_MY_INFO = 6
    }
}
