/*
 * Declares the Retrofit endpoints this module calls for news, activities, account, address, home,
 * butler-service and message data, each sent as a POST to a path resolved against the Retrofit
 * base URL. Every method returns an RxJava Observable, so the request is made only when that
 * Observable is subscribed. The result is either a BaseResponse, when only the outcome matters, or
 * a DataResponse that wraps a typed payload. The request DTOs are imported under *Request aliases,
 * so the names used here differ from the class names in the dto package. Endpoints that need no
 * input still take CommonRequest, which is an EmptyDTO body, because each of them is declared with
 * @Body. uploadAvatar is the only multipart call, and it sends a single MultipartBody.Part instead
 * of a converted body.
 */
package com.calnovan.park.xinzhou.interaction

import io.reactivex.Observable

import com.calnovan.park.base.network.BaseResponse
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.xinzhou.dto.CompanyInteractionActivityDTO as ActivityListRequest
import com.calnovan.park.xinzhou.dto.AddressDetailDTO as AddressRequest
import com.calnovan.park.xinzhou.dto.AddressDeleteDTO as AreaIdRequest
import com.calnovan.park.xinzhou.dto.EmptyDTO as CommonRequest
import com.calnovan.park.xinzhou.dto.CommunityDTO as CommunityRequest
import com.calnovan.park.xinzhou.dto.ForgetPasswordDTO as ForgetPasswordRequest
import com.calnovan.park.xinzhou.dto.CompanyInterationNewsDTO as InteractionRequest
import com.calnovan.park.xinzhou.dto.LoginDTO as LoginRequest
import com.calnovan.park.xinzhou.dto.ModifyMobileDTO as ModifyMobileRequest
import com.calnovan.park.xinzhou.dto.ModifyPasswordDTO as ModifyPasswordRequest
import com.calnovan.park.xinzhou.dto.NotificationSettingDTO as NotificationSettingRequest
import com.calnovan.park.xinzhou.dto.UpdateUserInfoDTO as PersonalInfoRequest
import com.calnovan.park.xinzhou.dto.CityDTO as ProvincesAndCitiesRequest
import com.calnovan.park.xinzhou.dto.RegisterAccountDTO as RegisterRequest
import com.calnovan.park.xinzhou.dto.SendSmsCodeDTO as SmsCodeRequest
import com.calnovan.park.xinzhou.dto.ValidateSmsCodeDTO as ValidateSmsCodeRequest
import com.calnovan.park.xinzhou.data.local.AddressListData
import com.calnovan.park.xinzhou.data.local.AdvertisementData
import com.calnovan.park.xinzhou.data.local.AvatarData
import com.calnovan.park.xinzhou.data.local.CityData
import com.calnovan.park.xinzhou.data.local.CommunityDataList
import com.calnovan.park.xinzhou.data.local.LoginData
import com.calnovan.park.xinzhou.data.local.MainHomeData
import com.calnovan.park.xinzhou.data.local.MainMineData
import com.calnovan.park.xinzhou.data.local.MajordomoSectionList
import com.calnovan.park.xinzhou.data.local.MsgCountData
import com.calnovan.park.xinzhou.data.local.NotificationSettingData
import com.calnovan.park.xinzhou.data.local.SelectionAndQuestionnaireData
import com.calnovan.park.xinzhou.data.local.UserInfoData

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Several calls share types, and this lets data pass from one call to another. getAreaDetail
 * returns the same AddressRequest type that addArea and editArea accept, so a fetched address can
 * be changed and sent back. getAreaDetail and deleteArea both take AreaIdRequest.
 * getProvincesAndCities and getAllAreas take the same ProvincesAndCitiesRequest and both yield
 * CityData, and only their paths differ. getNewsList yields CompanyInterationNewsData, which
 * carries paging counters beside its list. The paths have no leading slash, so Retrofit appends
 * them to the base URL's path instead of replacing it. sendSmsCode and validateSmsCode are
 * separate from register, forgetPassword and modifyMobile, and nothing here enforces an order
 * between them, so callers must sequence those calls.
 */
interface CompanyInteractionApi {

    /**
     * 获取企业互动资讯列表
     */
    @POST("v1/interactive/news/list")
    fun getNewsList(@Body request: InteractionRequest): Observable<DataResponse<CompanyInterationNewsData>>

    /**
     * 获取活动列表
     */
    @POST("v1/interactive/activity/list")
    fun getActivityList(@Body request: ActivityListRequest): Observable<DataResponse<ActivityPageData>>

    /**
     * 获取用户企业状态
     */
    @POST("v1/user/getEnterpriseState")
    fun getEnterpriseState(@Body request: CommonRequest): Observable<DataResponse<PeopleEnterPriseState>>

    /**
     * 忘记密码
     */
    @POST("v1/user/forgetPassword")
    fun forgetPassword(@Body request: ForgetPasswordRequest): Observable<BaseResponse>

    /**
     * 登录
     */
    @POST("v1/user/login")
    fun login(@Body request: LoginRequest): Observable<DataResponse<LoginData>>

    /**
     * 修改手机(换绑)
     */
    @POST("v1/user/modifyMobile")
    fun modifyMobile(@Body request: ModifyMobileRequest): Observable<BaseResponse>

    /**
     * 修改密码
     */
    @POST("v1/user/modifyPassword")
    fun modifyPassword(@Body request: ModifyPasswordRequest): Observable<BaseResponse>

    /**
     * 设置通知
     */
    @POST("v1/message/setNotification")
    fun setNotification(@Body request: NotificationSettingRequest): Observable<BaseResponse>

    /**
     * 注册
     */
    @POST("v1/user/register")
    fun register(@Body request: RegisterRequest): Observable<BaseResponse>

    /**
     * 发送验证码
     */
    @POST("v1/user/sendSmsCode")
    fun sendSmsCode(@Body request: SmsCodeRequest): Observable<BaseResponse>

    /**
     * 修改个人信息
     */
    @POST("v1/user/modifyPersonalInfo")
    fun modifyPersonalInfo(@Body request: PersonalInfoRequest): Observable<BaseResponse>

    /**
     * 修改头像
     */
    @Multipart
    @POST("v1/user/uploadAvatar")
    fun uploadAvatar(@Part avatarImage: MultipartBody.Part): Observable<DataResponse<AvatarData>>

    /**
     * 验证验证码
     */
    @POST("v1/user/validateSmsCode")
    fun validateSmsCode(@Body request: ValidateSmsCodeRequest): Observable<BaseResponse>

    /**
     * 获取省市
     */
    @POST("v1/area/provincesAndCities")
    fun getProvincesAndCities(@Body request: ProvincesAndCitiesRequest): Observable<DataResponse<CityData>>

    /**
     * 获取小区列表
     */
    @POST("v1/common/community")
    fun getCommunityList(@Body request: CommunityRequest): Observable<DataResponse<CommunityDataList>>

    /**
     * 编辑地址
     */
    @POST("v1/area/edit")
    fun editArea(@Body request: AddressRequest): Observable<BaseResponse>

    /**
     * 获取地址详情
     */
    @POST("v1/area/detail")
    fun getAreaDetail(@Body request: AreaIdRequest): Observable<DataResponse<AddressRequest>>

    /**
     * 删除地址
     */
    @POST("v1/area/delete")
    fun deleteArea(@Body request: AreaIdRequest): Observable<BaseResponse>

    /**
     * 添加地址
     */
    @POST("v1/area/add")
    fun addArea(@Body request: AddressRequest): Observable<BaseResponse>

    /**
     * 获取全部城市数据
     */
    @POST("v1/area/all")
    fun getAllAreas(@Body request: ProvincesAndCitiesRequest): Observable<DataResponse<CityData>>

    /**
     * 获取首页数据
     */
    @POST("v1/common/home")
    fun getHome(@Body request: CommonRequest): Observable<DataResponse<MainHomeData>>

    /**
     * 获取管家服务列表
     */
    @POST("v1/butler/service")
    fun getButlerServices(@Body request: CommonRequest): Observable<DataResponse<MajordomoSectionList>>

    /**
     * 获取消息数目
     */
    @POST("v1/message/allCount")
    fun getMessageCount(@Body request: CommonRequest): Observable<DataResponse<MsgCountData>>

    /**
     * 获取通知设置数据
     */
    @POST("v1/message/notificationSetting")
    fun getNotificationSetting(@Body request: CommonRequest): Observable<DataResponse<NotificationSettingData>>

    /**
     * 获取个人信息
     */
    @POST("v1/user/getPersonalInfo")
    fun getPersonalInfo(@Body request: CommonRequest): Observable<DataResponse<UserInfoData>>

    /**
     * 获取地址列表
     */
    @POST("v1/area/list")
    fun getAreaList(@Body request: CommonRequest): Observable<DataResponse<AddressListData>>

    /**
     * 获取模态框
     */
    @POST("v1/common/dialog")
    fun getDialog(@Body request: CommonRequest): Observable<DataResponse<SelectionAndQuestionnaireData>>

    /**
     * 获取我的界面信息
     */
    @POST("v1/user/mine")
    fun getMine(@Body request: CommonRequest): Observable<DataResponse<MainMineData>>

    /**
     * 获取广告详情
     */
    @POST("v1/ad/detail")
    fun getAdDetail(@Body request: CommonRequest): Observable<DataResponse<AdvertisementData>>

}
