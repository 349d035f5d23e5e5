package com.calnovan.hio.api

import io.reactivex.Observable as o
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
import retrofit2.http.Body as a_2
import retrofit2.http.POST as m

/**
 * Paths are relative, with no leading slash, and every call except logout sends exactly one
 * annotated argument. Most replies are BaseBean or ApiResponse wrappers, but getVideoTendList and
 * getExceedChatFlow return their result types directly, so they must be read without unwrapping.
 * getGroupUsers, getPersonalSecret and getSecretShareList send a bare list or string instead of a
 * DTO, so the request body is that value itself. sendPersonalChatFile and sendCompanyChatFile take
 * the same DTO and differ only by path, so the caller chooses the endpoint by chat kind.
 * sendSmsCode and sendValidCode also share MobileDTO but hit different paths, so they are not
 * interchangeable. validatePasswordForPhoneUpdate is documented as the check made before
 * updatePhone, and initScanLogin pairs with getScanLoginDesc through the scanned code data.
 * createQRCodeKey and getValidateCodeBase64 return plain strings inside ApiResponse.
 */
interface UserApi {
    /**
     * 发送验证码
     */
    @m("platform/smscode")
    fun sendSmsCode(@a_2 dto: MobileDTO): o<BaseBean>

    /**
     * 修改个人密码
     */
    @m("platform/modifyPassword")
    fun modifyPassword(@a_2 dto: ModifyPasswordDTO): o<BaseBean>

    /**
     * 扫码登录
     */
    @m("platform/scanInitLogin")
    fun initScanLogin(@a_2 dto: CommitCodeDTO): o<BaseBean>

    /**
     * 个人变更密保开关
     */
    @m("platform/personalsecret/personalSwitch")
    fun switchPersonalSecret(@a_2 dto: PersonalSecretDTO): o<BaseBean>

    /**
     * 绑定园区
     */
    @m("park/v1/user/saveParkImuser")
    fun bindPark(@a_2 dto: BindParkDTO): o<BaseBean>

    /**
     * 发送个人聊天文件
     */
    @m("disk/diskPersonalChatFile/sendFile")
    fun sendPersonalChatFile(@a_2 dto: ChatCloudFileSendDTO): o<ApiResponse<ChatCloudFileSendResults>>

    /**
     * 发送企业聊天文件
     */
    @m("disk/diskCompanyChatFile/sendFile")
    fun sendCompanyChatFile(@a_2 dto: ChatCloudFileSendDTO): o<ApiResponse<ChatCloudFileSendResults>>

    /**
     * 查询视频流量数据
     */
    @m("platform/imSysBuyProduct/videoTendList")
    fun getVideoTendList(@a_2 dto: ChatVideoFlowDTO): o<ChatVideoFlowResults>

    /**
     * 查看公司超出的音视频时长
     */
    @m("platform/imSysBuyProduct/exceed")
    fun getExceedChatFlow(@a_2 dto: ChatVideoFlowDTO): o<ChatCompanyEffectiveResults>

    /**
     * 判断是否可以发送信息
     */
    @m("platform/userInfo/checkIsSendMessage")
    fun checkIsSendMessage(@a_2 dto: CheckSendDTO): o<ApiResponse<CheckSendData>>

    /**
     * 注册
     */
    @m("platform/register")
    fun register(@a_2 dto: RegisterDTO): o<ApiResponse<UserRegisterData>>

    /**
     * 登录
     */
    @m("platform/parkLogin")
    fun login(@a_2 dto: LoginDTO): o<ApiResponse<LoginData>>

    /**
     * 刷新token
     */
    @m("platform/refreshAccessToken")
    fun refreshAccessToken(@a_2 dto: TokenDTO): o<ApiResponse<TokenData>>

    /**
     * 查询用户列表
     */
    @m("platform/userInfo/getListUser")
    fun getUserList(@a_2 dto: UserSimpleDTO): o<ApiResponse<UserSimpleData>>

    /**
     * 通过id查询用户信息
     */
    @m("platform/userInfo/getGroupUser")
    fun getGroupUsers(@a_2 userIds: List<String>): o<ApiResponse<List<GroupUserData>>>


    /**
     * 查询别名列表
     */
    @m("platform/friendAlias/getList")
    fun getFriendAliasList(@a_2 dto: AliasDTO): o<ApiResponse<AliasData>>


    /**
     * 判断手机号是否已注册
     */
    @m("platform/registerAlready")
    fun isMobileRegistered(@a_2 dto: MobileDTO): o<ApiResponse<Boolean>>


    /**
     * 验证验证码
     */
    @m("platform/checkSmsCode")
    fun checkSmsCode(@a_2 dto: ValidateCodeDTO): o<BaseBean>

    /**
     * 获取二维码的key
     */
    @m("platform/createQRCodeKey")
    fun createQRCodeKey(@a_2 dto: QRCodeDTO): o<ApiResponse<String>>


    /**
     * 扫描二维码查询好友
     */
    @m("platform/scanFriend")
    fun scanFriend(@a_2 dto: QRFriendDTO): o<ApiResponse<QRFriendData>>

    /**
     * 判断手机号是否重复
     */
    @m("platform/repetitionMobile")
    fun isMobileRepeated(@a_2 dto: MobileSupportDTO): o<ApiResponse<Boolean>>


    /**
     * 获取验证码图片
     */
    @m("platform/validateCodeBase64")
    fun getValidateCodeBase64(@a_2 dto: MobileDTO): o<ApiResponse<String>>


    /**
     * 发送验证码
     */
    @m("platform/userInfo/sendValidCode")
    fun sendValidCode(@a_2 dto: MobileDTO): o<BaseBean>


    /**
     * 找回密码
     */
    @m("platform/findPassword")
    fun findPassword(@a_2 dto: FindPasswordDTO): o<BaseBean>


    /**
     * 通过userId查询个人密保
     */
    @m("platform/personalsecret/getPersonal")
    fun getPersonalSecret(@a_2 userId: String): o<ApiResponse<PersonalSecretData>>


    /**
     * 通过userId查询个人密保分享列表
     */
    @m("platform/personalsecret/shareList")
    fun getSecretShareList(@a_2 userId: String): o<ApiResponse<List<FriendShareVO>>>

    /**
     * 退出登录
     */
    @m("platform/hioLogout")
    fun logout(): o<BaseBean>


    /**
     * 更新用户信息
     */
    @m("platform/userInfo/updUserInfo")
    fun updateUserInfo(@a_2 dto: ModifyUserInfoDTO): o<BaseBean>


    /**
     * 获取用户信息
     */
    @m("platform/userInfo/getUserInfo")
    fun getUserInfo(@a_2 dto: MyInfoDTO): o<ApiResponse<MyInfoData>>


    /**
     * 修改手机号前验证密码
     */
    @m("platform/userInfo/valiPwdUpdPhone")
    fun validatePasswordForPhoneUpdate(@a_2 dto: PasswordDTO): o<BaseBean>


    /**
     * 更新手机号
     */
    @m("platform/userInfo/updPhoneNo")
    fun updatePhone(@a_2 dto: ModifyMobileDTO): o<BaseBean>

    /**
     * 获取扫码登录的展示信息
     */
    @m("platform/scanLoginDesc")
    fun getScanLoginDesc(@a_2 dto: GetDisplayDTO): o<ApiResponse<DisplayData>>

}
