package com.calnovan.hio.api

import io.reactivex.Observable
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.attendance.AttendanceDTO
import com.calnovan.hio.data.attendance.AttendanceData
import com.calnovan.hio.data.attendance.QueryAttendanceData
import com.calnovan.hio.data.attendance.QueryBusinessAttendanceData
import com.calnovan.hio.data.dto.QueryAppDTO
import com.calnovan.hio.data.dto.QueryAttendanceDTO
import com.calnovan.hio.data.dto.QueryBusinessDTO
import com.calnovan.hio.data.dto.QueryMonthKPSDTO
import com.calnovan.hio.data.dto.QueryOrgDTO
import com.calnovan.hio.data.dto.QueryUpcomingDTO
import com.calnovan.hio.data.dto.TenantDTO
import com.calnovan.hio.data.entity.CurrentTenantData
import com.calnovan.hio.data.entity.EmptyDTO
import com.calnovan.hio.data.entity.MonthKPSData
import com.calnovan.hio.data.entity.MonthUserPayData
import com.calnovan.hio.data.entity.QueryAppData
import com.calnovan.hio.data.entity.QueryEmailData
import com.calnovan.hio.data.entity.QueryUpcomingData
import com.calnovan.hio.data.entity.WorkDateData
import com.calnovan.hio.data.nework.CrmCountDTO
import com.calnovan.hio.data.nework.CrmCountResult
import com.calnovan.hio.data.nework.NeworkReviewData
import com.calnovan.hio.data.nework.NewsPanelDTO
import com.calnovan.hio.data.nework.NewsPanelDataList
import com.calnovan.park.base.utils.AccountHelper
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 工作
 */
interface WorkApi {

    /**
     * 按角色获取应用
     */
    @POST("sys/app/queryAppByRole")
    fun getAppsByRole(@Body dto: QueryAppDTO): Observable<ApiResponse<List<QueryAppData>>>
    /**
     * 查询我的考勤信息
     */
    @POST("hr/kq/hrKqSign/queryMyInfoForIm")
    fun queryMyWorkInfo(@Body dto: QueryOrgDTO): Observable<ApiResponse<WorkDateData>>

    /**
     * 查询考勤信息
     */
    @POST("hr/kq/hrKqSign/querySignInfoForIm")
    fun queryAttendanceInfo(@Body dto: QueryAttendanceDTO): Observable<ApiResponse<QueryAttendanceData>>

    /**
     * 查询各企业考勤列表
     */
    @POST("hr/kq/hrKqSign/querySignListForIm")
    fun queryBusinessAttendance(@Body dto: QueryBusinessDTO): Observable<ApiResponse<List<QueryBusinessAttendanceData>>>

    /**
     * 保存相关属性的签到记录
     */
    @POST("hr/kq/hrKqSign/saveSomeAttrForIm")
    fun saveAttendance(@Body dto: AttendanceDTO): Observable<ApiResponse<AttendanceData>>

    /**
     * 获取本月考勤汇总
     */
    @POST("hr/kq/hrKqSummary/queryThisMonthKqSummary")
    fun queryMonthKpsSummary(@Body dto: QueryMonthKPSDTO): Observable<ApiResponse<MonthKPSData>>

    /**
     * 统计待审批的单据
     */
    @POST("flow/instance/approval/count")
    fun countUpcomingApprovals(@Body dto: QueryUpcomingDTO): Observable<ApiResponse<List<QueryUpcomingData>>>

    /**
     * 获取最新未读邮件
     */
    @POST("oa/mailboxAccount/getLatestUnreadList/{tendId}/{count}")
    fun getLatestUnreadEmails(
        @Path("tendId") tendId: String,
        @Path("count") count: Int
    ): Observable<ApiResponse<QueryEmailData>>

    /**
     * 获取当前租户
     */
    @POST("platform/currentTenant")
    fun getCurrentTenant(@Body dto: TenantDTO): Observable<ApiResponse<CurrentTenantData>>

    /**
     * 判断是否有CRM数据
     */
    @POST("crm/mobile/count/hasCrmCount")
    fun hasCrmCount(@Body dto: EmptyDTO): Observable<ApiResponse<Boolean>>

    /**
     * 查询CRM统计
     */
    @POST("crm/mobile/count/queryCount")
    fun queryCrmCount(@Body dto: CrmCountDTO): Observable<ApiResponse<CrmCountResult>>

    /**
     * 获取资讯列表
     */
    @POST("oa/news/mobile/panelList")
    fun getNewsPanelList(@Body dto: NewsPanelDTO): Observable<ApiResponse<NewsPanelDataList>>

    /**
     * 查询审批效率
     */
    @POST("flow/instance/approvalEfficiency/{userId}")
    fun getReviewData(@Path("userId") userId: String = AccountHelper.getUserId()): Observable<ApiResponse<NeworkReviewData>>

    /**
     * 查询我的工资
     */
    @POST("hr/wage/wageSalaryInfo/querySalaryInfoByCC")
    fun getMonthUserPay(@Body dto: QueryOrgDTO): Observable<ApiResponse<MonthUserPayData>>
}
