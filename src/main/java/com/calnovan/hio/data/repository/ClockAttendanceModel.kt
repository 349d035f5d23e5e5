/*
 * Wraps three WorkApi attendance calls. Each call passes through apiTokenBaseObservable and is
 * subscribed via SchedulerUtils.subscribeObservable, which feeds a ResultCallback. Only the
 * business or outing list query unwraps ApiResponse to its data. The other two hand the whole
 * response to the caller. Saving attendance also posts a BadgeEvent for each emitted response.
 */
package com.calnovan.hio.data.repository

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import com.calnovan.hio.api.WorkApi
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.attendance.AttendanceDTO
import com.calnovan.hio.data.attendance.AttendanceData
import com.calnovan.hio.data.attendance.QueryAttendanceData
import com.calnovan.hio.data.attendance.QueryBusinessAttendanceData
import com.calnovan.hio.data.dto.QueryAttendanceDTO
import com.calnovan.hio.data.dto.QueryBusinessDTO
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.event.BadgeEvent
import org.greenrobot.eventbus.EventBus

class ClockAttendanceModel {

    /**
     * 获取出差/外出考勤位置信息列表
     */
    fun getSignInfolist(params: QueryBusinessDTO, callBack: ResultCallback<List<QueryBusinessAttendanceData>>): Disposable? {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(WorkApi::class.java)
                .queryBusinessAttendance(params)
                .map(Function { files: ApiResponse<List<QueryBusinessAttendanceData>> -> files.data })
        ), callBack)
    }

    /**
     * 查询考勤记录（签到签出记录）
     */
    fun querySignInfoForIm(signInfoDto: QueryAttendanceDTO, callBack: ResultCallback<ApiResponse<QueryAttendanceData>>): Disposable? {
        // The full ApiResponse reaches the callback, so the caller reads its data and fields
        // itself.
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(
                ApiClient.instance.create(WorkApi::class.java)
                        .queryAttendanceInfo(signInfoDto)),
                callBack)
    }

    /**
     * 设置考勤
     */
    fun setAttendance(attendanceDto: AttendanceDTO, callBack: ResultCallback<ApiResponse<AttendanceData>>): Disposable? {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(WorkApi::class.java)
                .saveAttendance(attendanceDto))
                .doOnNext { EventBus.getDefault().post(BadgeEvent(0)) }
        , callBack)
    }


}
