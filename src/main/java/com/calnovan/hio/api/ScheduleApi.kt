/*
 * Declares the schedule endpoints: list queries, details, save, update, delete, calendar sharing,
 * dictionary lookups and shared-person lists. Every method takes a tendId, which Retrofit sends as
 * a request header named tendId on that call only, so the caller chooses the tenant per request.
 * All calls are POSTs that return an ApiResponse and run only when their Observable is subscribed.
 */
package com.calnovan.hio.api

import io.reactivex.Observable

import com.calnovan.hio.data.schedule.Dictionary
import com.calnovan.hio.data.schedule.ScheduleDeleteDetailDTO
import com.calnovan.hio.data.schedule.ScheduleDetailData
import com.calnovan.hio.data.schedule.ScheduleEditSaveDTO
import com.calnovan.hio.data.schedule.ScheduleIdDTO
import com.calnovan.hio.data.schedule.ScheduleList
import com.calnovan.hio.data.schedule.ScheduleListDTO
import com.calnovan.hio.data.schedule.ScheduleParamsDTO
import com.calnovan.hio.data.schedule.SchedulePersonFilter
import com.calnovan.hio.data.schedule.ScheduleSharedCalendarDTO
import com.calnovan.hio.data.net.ApiResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The last three lookups take untyped bodies: queryDictionaryList and querySharedPersonList post a
 * List<String>, and querySharedCreatePersonList posts a Map<String, String>. The keys and values
 * the server expects are therefore not checked at compile time; the caller must build them
 * correctly, and the converter must be able to serialize plain collections.
 */
interface ScheduleApi {

    /**
     * 根据筛选条件查询日程列表
     */
    @POST("oa/schedule/queryScheduleList")
    fun queryScheduleList(@Header("tendId") tendId: String, @Body body: ScheduleListDTO): Observable<ApiResponse<ScheduleList>>

    /**
     * 删除日程
     */
    @POST("oa/schedule/delete")
    fun deleteSchedule(@Header("tendId") tendId: String, @Body body: ScheduleDeleteDetailDTO): Observable<ApiResponse<String>>

    /**
     * 保存日程
     */
    @POST("oa/schedule/save")
    fun saveSchedule(@Header("tendId") tendId: String, @Body body: ScheduleParamsDTO): Observable<ApiResponse<String>>

    /**
     * 根据日程Id查询日程详情
     */
    @POST("oa/schedule/queryImScheduleDetails")
    fun queryScheduleDetails(@Header("tendId") tendId: String, @Body idDTO: ScheduleIdDTO): Observable<ApiResponse<ScheduleDetailData>>

    /**
     * 编辑日程
     */
    @POST("oa/schedule/update")
    fun updateSchedule(@Header("tendId") tendId: String, @Body scheduleEditSaveDTO: ScheduleEditSaveDTO): Observable<ApiResponse<String>>

    /**
     * 日程共享接口
     */
    @POST("oa/schedule/sharedCalendar")
    fun sharedCalendar(@Header("tendId") tendId: String, @Body sharedCalendarDTO: ScheduleSharedCalendarDTO): Observable<ApiResponse<String>>

    /**
     * 日程公共字典数据接口
     */
    @POST("oa/schedule/querySysDictionaryList")
    fun queryDictionaryList(@Header("tendId") tendId: String, @Body reminderWayDTO: List<String>): Observable<ApiResponse<List<Dictionary>>>

    /**
     * 查询共享日历的共享人列表
     */
    @POST("oa/schedule/querySharedPersonList")
    fun querySharedPersonList(@Header("tendId") tendId: String, @Body userDTO: List<String>): Observable<ApiResponse<List<SchedulePersonFilter>>>

    /**
     * 查询共享日历一级目录下的日程创建人列表
     */
    @POST("oa/schedule/querySharedCreatePersonList")
    fun querySharedCreatePersonList(@Header("tendId") tendId: String, @Body userDTO: Map<String, String>): Observable<ApiResponse<List<SchedulePersonFilter>>>
}
