/*
 * Lets one list hold mixed entries, told apart by the integer getItemType returns.
 */
package com.calnovan.hio.data.schedule

interface ScheduleItem {
    // 获取类型
    fun getItemType(): Int

    companion object{
        const val TYPE_SCHEDULE = 0
        const val TYPE_SPACE = 1
    }
}
