/*
 * One calendar grid cell, month header or day, plus the flags the adapter styles it by. The
 * default type 0 matches neither constant, so the adapter draws it as a month header.
 */
package com.calnovan.hio.widget.pickdate

data class PickDateData(
        /**
         * 日历上显示的文本，年月或者日期
         */
        var displayText: String? = null,
        /**
         * 是否被选中
         */
        var isSelected: Boolean = false,
        /**
         * 是否是今天
         */
        var isToday: Boolean = false,
        /**
         * 日期对应的服务器时间，毫秒
         */
        var serverTime: Long = 0L,

        /**
         * 类型 day|month
         */
        var type: Int = 0) {

    companion object {
        const val TYPE_DAY: Int = 1
        const val TYPE_MONTH: Int = 2
    }
}
