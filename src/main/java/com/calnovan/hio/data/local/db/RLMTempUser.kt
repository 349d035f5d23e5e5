/*
 * Realm model for a temporary per-user marker, keyed by userId, so a user holds at most one row
 * and thus one type at a time. TYPE_CURRENT and TYPE_CHECKED are the type codes, and USER_ID and
 * TYPE give the field names for queries.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * 当前用户处理或被处理用户的临时表
 *
 * 开始，用户处理某个用户时，将该用户的存储起来，存储类型为当前操作，表示当前正在处理的某个用户
 * 处理完该条数据后，将该数据删除
 */
open class RLMTempUser(
    /**
     * 用户ID，realm设置用户的主键
     */
    @PrimaryKey var userId: String = "",

    /**
     * 当前用户的类型
     */
    var type: Int = 0

) : RealmObject() {
    companion object {
        /**
         * 当前用户的ID
         */
        const val USER_ID = "userId"

        /**
         * 当前用户的处理类型标，用于取出所有当前用户的类型标记
         */
        const val TYPE = "type"

        /**
         * 第一个类型：表示当前处理的用户
         */
        const val TYPE_CURRENT = 0

        /**
         * 验证过的用户类型
         */
        const val TYPE_CHECKED = 1
    }
}
