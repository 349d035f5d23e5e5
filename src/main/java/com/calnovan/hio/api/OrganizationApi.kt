/*
 * Declares the Retrofit POST endpoints behind the organization screens. They cover company
 * creation, removal and info; departments; dictionary and region lookups; member work info; friend
 * and company invitations; star and friend lists; and moving departments or reordering users.
 * Every path falls under either platform/ or sys/, and both are resolved against the same base
 * URL. queryPersonScale is the only call without a @Body, so Retrofit posts an empty body for it.
 * Results are either BaseBean statuses or ApiResponse wrappers around typed data. removeCompany
 * nests a BaseBean inside an ApiResponse, so its payload is itself a status object.
 */
package com.calnovan.hio.api

import io.reactivex.Observable

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.dto.CreateCompanyDTO
import com.calnovan.hio.data.dto.CreateDepartDTO
import com.calnovan.hio.data.dto.DeleteCompanyDTO
import com.calnovan.hio.data.dto.DeleteDepartDTO
import com.calnovan.hio.data.dto.DeleteWorkerDTO
import com.calnovan.hio.data.dto.FriendListDTO
import com.calnovan.hio.data.dto.IndustryDTO
import com.calnovan.hio.data.dto.QueryCooperationMembersDTO
import com.calnovan.hio.data.dto.QueryDeptInfoDTO
import com.calnovan.hio.data.dto.QueryOrgDTO
import com.calnovan.hio.data.dto.QueryRegionDTO
import com.calnovan.hio.data.dto.QuerySimpleBusinessCardDTO
import com.calnovan.hio.data.dto.QueryWorkInfoDTO
import com.calnovan.hio.data.dto.ReceiveFriendInviteDTO
import com.calnovan.hio.data.dto.ReceiveParkInviteDTO
import com.calnovan.hio.data.dto.SendFriendInviteDTO
import com.calnovan.hio.data.dto.SetMainDTO
import com.calnovan.hio.data.dto.SimpleTypeDTO
import com.calnovan.hio.data.dto.TendIdDTO
import com.calnovan.hio.data.dto.TypeDTO
import com.calnovan.hio.data.dto.UpdataCompanyInfoDTO
import com.calnovan.hio.data.dto.UpdateDepartDTO
import com.calnovan.hio.data.dto.UpdateWorkInfoDTO
import com.calnovan.hio.data.entity.AllOrgQuery
import com.calnovan.hio.data.entity.ChangeReginData
import com.calnovan.hio.data.entity.CompanyInfoData
import com.calnovan.hio.data.entity.ContactsStarList
import com.calnovan.hio.data.entity.CreateDepartData
import com.calnovan.hio.data.entity.DepartInfoData
import com.calnovan.hio.data.entity.EmptyDTO
import com.calnovan.hio.data.entity.FriendListData
import com.calnovan.hio.data.entity.OrgDeptMoveDTO
import com.calnovan.hio.data.entity.OrgUserMoveDTO
import com.calnovan.hio.data.entity.PersonScaleData
import com.calnovan.hio.data.entity.ProvinceData
import com.calnovan.hio.data.entity.QuerySimpleBusinessCardData
import com.calnovan.hio.data.entity.QueryWorkInfoData
import com.calnovan.hio.data.entity.ReInviteDTO
import com.calnovan.hio.data.entity.SendFriendInviteData
import com.calnovan.hio.data.org.CooperateUserData
import com.calnovan.hio.data.org.OrgCompanyDTO
import com.calnovan.hio.data.org.OrgDTO
import com.calnovan.hio.data.org.OrgUserData
import com.calnovan.hio.data.org.OrganizationData
import com.calnovan.hio.data.org.OrganizationList
import com.calnovan.hio.data.net.ApiResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 组织架构的所有接口
 */
interface OrganizationApi {
    /**
     * 获取单位规模
     */
    @POST("platform/personnelSize/queryList")
    fun queryPersonScale(): Observable<ApiResponse<List<PersonScaleData>>>
    /**
     * 创建单位
     */
    @POST("platform/tendUser")
    fun createCompany(@Body body: CreateCompanyDTO): Observable<ApiResponse<String>>
    /**
     * 删除单位
     */
    @POST("platform/tendUser/removeTenantCompany")
    fun removeCompany(@Body body: DeleteCompanyDTO): Observable<ApiResponse<BaseBean>>
    /**
     * 根据id获取部门信息
     */
    @POST("sys/organization/get")
    fun queryDeptInfo(@Body body: QueryDeptInfoDTO): Observable<ApiResponse<DepartInfoData>>
    /**
     * 创建部门
     */
    @POST("sys/organization/save")
    fun createDepart(@Body body: CreateDepartDTO): Observable<ApiResponse<CreateDepartData>>
    /**
     * 编辑部门
     */
    @POST("sys/organization/updateOrganization")
    fun updateDepart(@Body body: UpdateDepartDTO): Observable<BaseBean>
    /**
     * 删除部门
     */
    @POST("sys/organization/deleteByIM")
    fun deleteDepart(@Body body: DeleteDepartDTO): Observable<BaseBean>
    /**
     * 企业信息查询
     */
    @POST("sys/organization/tendInfo/query")
    fun queryTendInfo(@Body body: TendIdDTO): Observable<ApiResponse<CompanyInfoData>>
    /**
     * 查询所有行业
     */
    @POST("platform/dictionary/queryNode")
    fun queryDictionary(@Body body: TypeDTO): Observable<ApiResponse<List<IndustryDTO>>>

    /**
     * 查询地区节点
     */
    @POST("platform/region/queryNode")
    fun queryRegionNode(@Body body: SimpleTypeDTO): Observable<ApiResponse<List<ProvinceData>>>

    /**
     * 根据userId获取架构列表
     */
    @POST("sys/organization/queryAllOrganizationsByUserId")
    fun queryOrgs(@Body body: QueryOrgDTO): Observable<ApiResponse<List<AllOrgQuery>>>


    /**
     * 上传企业信息
     */
    @POST("sys/organization/tendInfo/upload")
    fun uploadCompanyInfo(@Body body: UpdataCompanyInfoDTO): Observable<BaseBean>

    /**
     * 获取基础信息
     */
    @POST("platform/userInfo/getListUser")
    fun queryBusinessCard(@Body body: QuerySimpleBusinessCardDTO): Observable<ApiResponse<QuerySimpleBusinessCardData>>

    /**
     * 获取工作信息
     */
    @POST("platform/userInfo/queryWorker")
    fun queryWorkInfo(@Body body: QueryWorkInfoDTO): Observable<ApiResponse<QueryWorkInfoData>>
    /**
     * 删除工作信息
     */
    @POST("platform/userInfo/delWorker")
    fun deleteWorker(@Body body: DeleteWorkerDTO): Observable<BaseBean>
    /**
     * 修改工作信息
     */
    @POST("platform/userInfo/updateWorker")
    fun updateWorkInfo(@Body body: UpdateWorkInfoDTO): Observable<BaseBean>
    /**
     * 改变地域
     */
    @POST("platform/userInfo/changeRegion")
    fun changeRegion(@Body body: QueryRegionDTO): Observable<ApiResponse<List<ChangeReginData>>>
    /**
     * 设置主单位
     */
    @POST("platform/tendUser/setMainTend")
    fun setMainTend(@Body body: SetMainDTO): Observable<BaseBean>

    /**
     * 发送好友申请
     */
    @POST("platform/friendInfo/sendFriendApply")
    fun sendFriendApply(@Body body: SendFriendInviteDTO): Observable<ApiResponse<List<SendFriendInviteData>>>

    /**
     * 同意好友申请
     */
    @POST("platform/friendInfo/save")
    fun saveFriend(@Body body: ReceiveFriendInviteDTO): Observable<BaseBean>

    /**
     * 同意单位邀请
     */
    @POST("platform/tendUser/acceptRequest")
    fun acceptParkInvite(@Body body: ReceiveParkInviteDTO): Observable<BaseBean>

    /**
     * 查公司部门用户
     */

    @POST("sys/organization/update/queryCompany")
    fun queryCompany(@Body body: OrgCompanyDTO): Observable<ApiResponse<OrganizationData>>


    /**
     * queryOrganization and queryUser take the same OrgDTO body and differ only in path and result
     * type. One OrgDTO can therefore be reused to fetch both an OrganizationList and an
     * OrgUserData for the same query.
     */
    @POST("sys/organization/update/queryOrganization")
    fun queryOrganization(@Body body: OrgDTO): Observable<ApiResponse<OrganizationList>>

    /**
     * The result type is declared nullable, so the ApiResponse may arrive without user data.
     * Callers must check for null before reading it, unlike queryOrganization, whose payload type
     * is non-null.
     */
    @POST("sys/organization/update/queryUser")
    fun queryUser(@Body body: OrgDTO): Observable<ApiResponse<OrgUserData?>>

    /**
     * 查询外部单位成员
     */
    @POST("sys/organization/update/queryOuterCompanyUser")
    fun queryCooperationMembers(@Body body: QueryCooperationMembersDTO): Observable<ApiResponse<List<CooperateUserData>>>

    /**
     * 我的星标朋友
     */
    @POST("platform/starInfo/starList")
    fun queryStarList(@Body body: EmptyDTO): Observable<ApiResponse<List<ContactsStarList>>>

    /**
     * 我的好友
     */
    @POST("platform/friendInfo/friendList")
    fun queryFriendList(@Body body: FriendListDTO): Observable<ApiResponse<FriendListData>>

    /**
     * 组织部门移动
     */
    @POST("sys/organization/updateOrgBelongsForMobile")
    fun moveDepart(@Body body: OrgDeptMoveDTO): Observable<BaseBean>


    /**
     * 修改单位用户排序
     */
    @POST("sys/user/position/updateUserSort")
    fun updateUserSort(@Body body: OrgUserMoveDTO): Observable<BaseBean>

    /**
     * 单位成员重新发消息
     */
    @POST("sys/user/reInviteUserForIM")
    fun reInviteUser(@Body body: ReInviteDTO): Observable<BaseBean>


}
