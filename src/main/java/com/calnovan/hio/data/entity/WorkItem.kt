/*
 * Defines the common row contract for the work list: each implementation returns one of the
 * integer type constants below from getItemType.
 */
package com.calnovan.hio.data.entity

interface WorkItem {

    companion object {
        /**
         * Negative values go to the header and footer rows. Values 0 through 7 go to the content
         * rows, and each value is distinct.
         */
        const val ADAPTER_HEADER = -1
        const val ADAPTER_FOOTER = -2
        const val APP_COMOMEN_BOTTOM = -3
        const val TODAY_SCEDULE = 0
        const val COMMON_APPLICATION = 1
        const val MONTH_ATTENDANCE = 2
        const val USER_PAY = 3
        const val USER_OFF_ACCOUNT = 4
        const val USER_EMAIL_BOX = 5
        const val MONTH_VERIFY = 6
        const val GROUP_Title = 7

        /**
         * These string keys are kept separate from the integer types above. The file defines no
         * mapping between the two.
         */
        const val todaySceduyle = "todaySceduyle"
        const val commonApp = "commonApp"
        const val monthAttendance = "monthAttendance"
        const val userPay = "userPay"
        const val userOffCount = "userOffCount"
        const val userEmailBox = "userEmailBox"
        const val monthVerify = "monthVerify"
        const val allCommonApp = "allCommonApp"
        const val hiddenModule = "hiddenModule"
        const val showModule = "showModule"

        const val renshiA = "renshiA"
        const val renshiB = "renshiB"
    }

    /**
     * Returns the row kind. Each class in this package returns one fixed constant, whatever its
     * field values.
     */
    fun getItemType(): Int

}
