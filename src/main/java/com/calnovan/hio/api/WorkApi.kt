package com.calnovan.hio.api

import io.reactivex.Observable as o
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
import retrofit2.http.Body as a_2
import retrofit2.http.POST as m
import retrofit2.http.Path as q

/**
 * 工作
 */
interface WorkApi {

    /**
     * 按角色获取应用
     */
    @m("sys/app/queryAppByRole")
    fun getAppsByRole(@a_2 dto: QueryAppDTO): o<ApiResponse<List<QueryAppData>>>
    /**
     * 查询我的考勤信息
     */
    @m("hr/kq/hrKqSign/queryMyInfoForIm")
    fun queryMyWorkInfo(@a_2 dto: QueryOrgDTO): o<ApiResponse<WorkDateData>>

    /**
     * 查询考勤信息
     */
    @m("hr/kq/hrKqSign/querySignInfoForIm")
    fun queryAttendanceInfo(@a_2 dto: QueryAttendanceDTO): o<ApiResponse<QueryAttendanceData>>

    /**
     * 查询各企业考勤列表
     */
    @m("hr/kq/hrKqSign/querySignListForIm")
    fun queryBusinessAttendance(@a_2 dto: QueryBusinessDTO): o<ApiResponse<List<QueryBusinessAttendanceData>>>

    /**
     * 保存相关属性的签到记录
     */
    @m("hr/kq/hrKqSign/saveSomeAttrForIm")
    fun saveAttendance(@a_2 dto: AttendanceDTO): o<ApiResponse<AttendanceData>>

    /**
     * 获取本月考勤汇总
     */
    @m("hr/kq/hrKqSummary/queryThisMonthKqSummary")
    fun queryMonthKpsSummary(@a_2 dto: QueryMonthKPSDTO): o<ApiResponse<MonthKPSData>>

    /**
     * 统计待审批的单据
     */
    @m("flow/instance/approval/count")
    fun countUpcomingApprovals(@a_2 dto: QueryUpcomingDTO): o<ApiResponse<List<QueryUpcomingData>>>

    /**
     * 获取最新未读邮件
     */
    @m("oa/mailboxAccount/getLatestUnreadList/{tendId}/{count}")
    fun getLatestUnreadEmails(
        @q("tendId") tendId: String,
        @q("count") count: Int
    ): o<ApiResponse<QueryEmailData>>

    /**
     * 获取当前租户
     */
    @m("platform/currentTenant")
    fun getCurrentTenant(@a_2 dto: TenantDTO): o<ApiResponse<CurrentTenantData>>

    /**
     * 判断是否有CRM数据
     */
    @m("crm/mobile/count/hasCrmCount")
    fun hasCrmCount(@a_2 dto: EmptyDTO): o<ApiResponse<Boolean>>

    /**
     * 查询CRM统计
     */
    @m("crm/mobile/count/queryCount")
    fun queryCrmCount(@a_2 dto: CrmCountDTO): o<ApiResponse<CrmCountResult>>

    /**
     * 获取资讯列表
     */
    @m("oa/news/mobile/panelList")
    fun getNewsPanelList(@a_2 dto: NewsPanelDTO): o<ApiResponse<NewsPanelDataList>>

    /**
     * 查询审批效率
     */
    @m("flow/instance/approvalEfficiency/{userId}")
    fun getReviewData(@q("userId") userId: String = AccountHelper.getUserId()): o<ApiResponse<NeworkReviewData>>

    /**
     * 查询我的工资
     */
    @m("hr/wage/wageSalaryInfo/querySalaryInfoByCC")
    fun getMonthUserPay(@a_2 dto: QueryOrgDTO): o<ApiResponse<MonthUserPayData>>
}
