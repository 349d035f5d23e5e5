/*
 * A fieldless ScheduleItem that always reports TYPE_SPACE, so it carries no schedule data.
 */
package com.calnovan.hio.data.schedule

class ScheduleItemSpace : ScheduleItem {
    override fun getItemType(): Int {
        return ScheduleItem.TYPE_SPACE
    }
}
