/*
 * Shared type for organization list entries, each returning one companion constant so lists can
 * tell entry kinds apart.
 */
package com.calnovan.hio.data.org

/**
 * 基础类型
 */
interface OrgItem {
    companion object {
        const val USER: Int = 1 /* 普通员工 */
        const val SPACE: Int = 2 /* 部门之间的间隔 */
        const val CHECK_ALL: Int = 3 /* 全选 */
        const val DEPARTMENT: Int = 4 /* 部门 */
        const val ADD_DEPARTMENT: Int = 8 /* 添加部门 */
    }

    fun getItemType(): Int
}
