/*
 * Declares the network calls for accounts and messaging as a Retrofit service: registration, login
 * and token refresh, SMS and image verification codes, password and phone changes, profile and
 * user lookups, QR-code friend and scan-login flows, personal-secret settings, park binding, chat
 * file sending and audio/video usage queries. Each method maps to one POST path relative to the
 * Retrofit base URL and returns an RxJava Observable, so the request runs only once that
 * Observable is subscribed. Responses come back in one of three forms: as BaseBean when only a
 * status matters, as ApiResponse wrapping a typed payload, or, for the two usage queries, as a
 * result type directly.
 */
package com.calnovan.hio.api

import io.reactivex.Observable
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.chat.ChatCloudFileSendResults
import com.calnovan.hio.data.chat.ChatCompanyEffectiveResults
import com.calnovan.hio.data.chat.ChatVideoFlowResults
import com.calnovan.hio.data.chat.CheckSendData
import com.calnovan.hio.data.scan.CommitCodeDTO
import com.calnovan.hio.data.scan.DisplayData
import com.calnovan.hio.data.scan.GetDisplayDTO
import com.calnovan.hio.data.user.AliasDTO
import com.calnovan.hio.data.user.AliasData
import com.calnovan.hio.data.user.BindParkDTO
import com.calnovan.hio.data.user.ChatCloudFileSendDTO
import com.calnovan.hio.data.user.ChatVideoFlowDTO
import com.calnovan.hio.data.user.CheckSendDTO
import com.calnovan.hio.data.user.FindPasswordDTO
import com.calnovan.hio.data.user.FriendShareVO
import com.calnovan.hio.data.user.GroupUserData
import com.calnovan.hio.data.user.LoginDTO
import com.calnovan.hio.data.user.LoginData
import com.calnovan.hio.data.user.MobileDTO
import com.calnovan.hio.data.user.MobileSupportDTO
import com.calnovan.hio.data.user.ModifyMobileDTO
import com.calnovan.hio.data.user.ModifyPasswordDTO
import com.calnovan.hio.data.user.ModifyUserInfoDTO
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.data.user.PasswordDTO
import com.calnovan.hio.data.user.PersonalSecretDTO
import com.calnovan.hio.data.user.PersonalSecretData
import com.calnovan.hio.data.user.QRCodeDTO
import com.calnovan.hio.data.user.QRFriendDTO
import com.calnovan.hio.data.user.QRFriendData
import com.calnovan.hio.data.user.RegisterDTO
import com.calnovan.hio.data.user.TokenDTO
import com.calnovan.hio.data.user.TokenData
import com.calnovan.hio.data.user.UserRegisterData
import com.calnovan.hio.data.user.UserSimpleDTO
import com.calnovan.hio.data.user.UserSimpleData
import com.calnovan.hio.data.user.ValidateCodeDTO
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation of this interface through create(), which needs a converter
 * for the request bodies and an RxJava call adapter for the Observable return types. Most calls
 * send one DTO serialized by that converter, with these exceptions: getGroupUsers sends a bare
 * list of ids, getPersonalSecret and getSecretShareList send a bare String whose wire form depends
 * on the converter in use, and logout sends no body at all. MobileDTO is shared by four calls that
 * post to different paths, so sendSmsCode and sendValidCode take the same input but reach
 * different endpoints.
 */
interface UserApi {
    /**
     * 发送验证码
     */
    @POST("platform/smscode")
    fun sendSmsCode(@Body dto: MobileDTO): Observable<BaseBean>

    /**
     * 修改个人密码
     */
    @POST("platform/modifyPassword")
    fun modifyPassword(@Body dto: ModifyPasswordDTO): Observable<BaseBean>

    /**
     * 扫码登录
     */
    @POST("platform/scanInitLogin")
    fun initScanLogin(@Body dto: CommitCodeDTO): Observable<BaseBean>

    /**
     * 个人变更密保开关
     */
    @POST("platform/personalsecret/personalSwitch")
    fun switchPersonalSecret(@Body dto: PersonalSecretDTO): Observable<BaseBean>

    /**
     * 绑定园区
     */
    @POST("park/v1/user/saveParkImuser")
    fun bindPark(@Body dto: BindParkDTO): Observable<BaseBean>

    /**
     * 发送个人聊天文件
     */
    @POST("disk/diskPersonalChatFile/sendFile")
    fun sendPersonalChatFile(@Body dto: ChatCloudFileSendDTO): Observable<ApiResponse<ChatCloudFileSendResults>>

    /**
     * 发送企业聊天文件
     */
    @POST("disk/diskCompanyChatFile/sendFile")
    fun sendCompanyChatFile(@Body dto: ChatCloudFileSendDTO): Observable<ApiResponse<ChatCloudFileSendResults>>

    /**
     * 查询视频流量数据
     */
    @POST("platform/imSysBuyProduct/videoTendList")
    fun getVideoTendList(@Body dto: ChatVideoFlowDTO): Observable<ChatVideoFlowResults>

    /**
     * 查看公司超出的音视频时长
     */
    @POST("platform/imSysBuyProduct/exceed")
    fun getExceedChatFlow(@Body dto: ChatVideoFlowDTO): Observable<ChatCompanyEffectiveResults>

    /**
     * 判断是否可以发送信息
     */
    @POST("platform/userInfo/checkIsSendMessage")
    fun checkIsSendMessage(@Body dto: CheckSendDTO): Observable<ApiResponse<CheckSendData>>

    /**
     * 注册
     */
    @POST("platform/register")
    fun register(@Body dto: RegisterDTO): Observable<ApiResponse<UserRegisterData>>

    /**
     * 登录
     */
    @POST("platform/parkLogin")
    fun login(@Body dto: LoginDTO): Observable<ApiResponse<LoginData>>

    /**
     * 刷新token
     */
    @POST("platform/refreshAccessToken")
    fun refreshAccessToken(@Body dto: TokenDTO): Observable<ApiResponse<TokenData>>

    /**
     * 查询用户列表
     */
    @POST("platform/userInfo/getListUser")
    fun getUserList(@Body dto: UserSimpleDTO): Observable<ApiResponse<UserSimpleData>>

    /**
     * 通过id查询用户信息
     */
    @POST("platform/userInfo/getGroupUser")
    fun getGroupUsers(@Body userIds: List<String>): Observable<ApiResponse<List<GroupUserData>>>


    /**
     * 查询别名列表
     */
    @POST("platform/friendAlias/getList")
    fun getFriendAliasList(@Body dto: AliasDTO): Observable<ApiResponse<AliasData>>


    /**
     * 判断手机号是否已注册
     */
    @POST("platform/registerAlready")
    fun isMobileRegistered(@Body dto: MobileDTO): Observable<ApiResponse<Boolean>>


    /**
     * 验证验证码
     */
    @POST("platform/checkSmsCode")
    fun checkSmsCode(@Body dto: ValidateCodeDTO): Observable<BaseBean>

    /**
     * 获取二维码的key
     */
    @POST("platform/createQRCodeKey")
    fun createQRCodeKey(@Body dto: QRCodeDTO): Observable<ApiResponse<String>>


    /**
     * 扫描二维码查询好友
     */
    @POST("platform/scanFriend")
    fun scanFriend(@Body dto: QRFriendDTO): Observable<ApiResponse<QRFriendData>>

    /**
     * 判断手机号是否重复
     */
    @POST("platform/repetitionMobile")
    fun isMobileRepeated(@Body dto: MobileSupportDTO): Observable<ApiResponse<Boolean>>


    /**
     * 获取验证码图片
     */
    @POST("platform/validateCodeBase64")
    fun getValidateCodeBase64(@Body dto: MobileDTO): Observable<ApiResponse<String>>


    /**
     * 发送验证码
     */
    @POST("platform/userInfo/sendValidCode")
    fun sendValidCode(@Body dto: MobileDTO): Observable<BaseBean>


    /**
     * 找回密码
     */
    @POST("platform/findPassword")
    fun findPassword(@Body dto: FindPasswordDTO): Observable<BaseBean>


    /**
     * 通过userId查询个人密保
     */
    @POST("platform/personalsecret/getPersonal")
    fun getPersonalSecret(@Body userId: String): Observable<ApiResponse<PersonalSecretData>>


    /**
     * 通过userId查询个人密保分享列表
     */
    @POST("platform/personalsecret/shareList")
    fun getSecretShareList(@Body userId: String): Observable<ApiResponse<List<FriendShareVO>>>

    /**
     * 退出登录
     */
    @POST("platform/hioLogout")
    fun logout(): Observable<BaseBean>


    /**
     * 更新用户信息
     */
    @POST("platform/userInfo/updUserInfo")
    fun updateUserInfo(@Body dto: ModifyUserInfoDTO): Observable<BaseBean>


    /**
     * 获取用户信息
     */
    @POST("platform/userInfo/getUserInfo")
    fun getUserInfo(@Body dto: MyInfoDTO): Observable<ApiResponse<MyInfoData>>


    /**
     * 修改手机号前验证密码
     */
    @POST("platform/userInfo/valiPwdUpdPhone")
    fun validatePasswordForPhoneUpdate(@Body dto: PasswordDTO): Observable<BaseBean>


    /**
     * 更新手机号
     */
    @POST("platform/userInfo/updPhoneNo")
    fun updatePhone(@Body dto: ModifyMobileDTO): Observable<BaseBean>

    /**
     * 获取扫码登录的展示信息
     */
    @POST("platform/scanLoginDesc")
    fun getScanLoginDesc(@Body dto: GetDisplayDTO): Observable<ApiResponse<DisplayData>>

}
