/*
 * View contract that the attendance callbacks drive, with one method per outcome. Clock-in
 * success, query results, coded clock-in errors, plain messages and generic errors each have their
 * own method.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.hio.data.attendance.AttendanceData
import com.calnovan.hio.data.attendance.QueryAttendanceData
import com.calnovan.park.base.ui.BaseView

interface AttendanceView : BaseView {

    /**
     * 打卡成功
     */
    fun showAttendance(attendance: AttendanceData)

    /**
     * 查询的结果
     */
    fun showQueryResult(result: QueryAttendanceData)

    /**
     * 打卡错误
     */
    fun showAttendanceError(code: Int, msg: String)

    /**
     * 只显示没有错误类型的msg
     */
    fun showMessage(msg: String)

    /**
     * 显示错误信息
     */
    fun showError(msg: String)

}
