package com.fenmelix.sdk.core.http

import android.util.Log

import io.reactivex.Observable as o

import com.fenmelix.sdk.core.bean.QLoginParams
import com.fenmelix.sdk.core.bean.group.ChatMsgs
import com.fenmelix.sdk.core.bean.group.GroupAnnounceResult
import com.fenmelix.sdk.core.bean.group.GroupBlock
import com.fenmelix.sdk.core.bean.group.GroupCreate
import com.fenmelix.sdk.core.bean.group.GroupExt
import com.fenmelix.sdk.core.bean.group.GroupList
import com.fenmelix.sdk.core.bean.group.GroupMembers
import com.fenmelix.sdk.core.bean.group.GroupOpResult
import com.fenmelix.sdk.core.bean.group.GroupOwner
import com.fenmelix.sdk.core.bean.group.GroupTop
import com.fenmelix.sdk.core.bean.group.GroupUpdate
import com.fenmelix.sdk.core.bean.group.GroupUsers
import com.fenmelix.sdk.core.bean.group.MessagesQuery
import com.fenmelix.sdk.core.bean.group.MessagesQueryByTime
import com.fenmelix.sdk.core.bean.group.SameGroup
import com.fenmelix.sdk.core.bean.group.UserInfo
import com.fenmelix.sdk.core.group.GroupInfo
import com.fenmelix.sdk.core.http.modal.Config
import com.fenmelix.sdk.core.http.modal.Response
import com.fenmelix.sdk.core.meeting.modal.ConfInfo
import com.fenmelix.sdk.core.meeting.modal.ConfStatus
import com.fenmelix.sdk.core.meeting.modal.Conference
import com.fenmelix.sdk.core.meeting.modal.CreateConf
import com.fenmelix.sdk.core.meeting.modal.HandleInvite
import com.fenmelix.sdk.core.meeting.modal.HangUpBody
import com.fenmelix.sdk.core.meeting.modal.InviteMember
import com.fenmelix.sdk.core.meeting.modal.JoinConf
import com.fenmelix.sdk.core.meeting.modal.JoinResult
import com.fenmelix.sdk.core.meeting.modal.Memberlist

import okhttp3.HttpUrl as A
import okhttp3.Interceptor as B
import okhttp3.MultipartBody as D
import okhttp3.OkHttpClient as F
import okhttp3.Response as O

import retrofit2.Retrofit as G
import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as e_2
import retrofit2.http.Header as h_2
import retrofit2.http.Multipart as j_2
import retrofit2.http.POST as m
import retrofit2.http.PUT as n
import retrofit2.http.Path as q
import retrofit2.http.Query as r

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

/**
 * 描述: IM 与会议的 http 接口
 */
interface ImApi {
     class ApiClient(private var baseUrl:String?):AnkoLogger{

        private val logTag = "Client"

        private lateinit var api: ImApi
        companion object {
            private var instance:ApiClient? = null

            @Synchronized
            fun getInstance():ApiClient{
                return ensureInstance()
            }

            val api: ImApi
                @Synchronized get() = ensureInstance().api

            private fun ensureInstance():ApiClient{
                if (instance == null)instance = ApiClient("http://chat.example/")
                return instance!!
            }
        }

        init {
            initRetrofit()
        }

        fun setBaseUrl(url: String) {
            if (url == baseUrl) return
            else baseUrl = url
        }


        private fun initRetrofit() {
            Log.i(logTag, "Core baseUrl $baseUrl")
            val okHttpClient = F.Builder()
            //拦截器：按当前 baseUrl 改写请求地址，并设置 Content-Type
            okHttpClient.addInterceptor(object : B {
                override fun intercept(chain: B.Chain): O {
                    val requestBuilder = chain.request().newBuilder()
                    if (!baseUrl.isNullOrEmpty()){

                        val newBaseUrl = A.parse(baseUrl)!! //获取baseUrl
                        val url = chain.request().url().newBuilder()

                        url.scheme(newBaseUrl.scheme())
                                .host(newBaseUrl.host())
                                .port(newBaseUrl.port())
                        val newFullUrl = url.build()

                        requestBuilder.header("Content-Type", "application/json;charset=UTF-8")
                                .url(newFullUrl)
                    }else{
                        requestBuilder.header("Content-Type", "application/json;charset=UTF-8")
                    }

                    val request = requestBuilder.build()
                    val token = request.header("token")
                    info("Core addInterceptor token ${if (token.isNullOrEmpty()) "empty" else "present"}")
                    return chain.proceed(request)
                }
            })
            val retrofit = G.Builder()
            okHttpClient.retryOnConnectionFailure(true)
            retrofit.client(okHttpClient.build())
            retrofit.baseUrl("http://chat.example/")
            retrofit.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            retrofit.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            api = retrofit.build().create(ImApi::class.java)

        }
    }
    
    /*user api*/

    /**
     * 登陆并获取配置信息
     */
    @m("im/{company_id}/{app_name}/queen")
    fun login(
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @a_2 loginParams: QLoginParams): retrofit2.Call<Response<Config>>

    /**
     * 上传log接口
     */
    @j_2
    @m("/log/file/upload")
    fun uploadLogFile(
            @r("type") type: String = "android",
            @r("user_id") userId: String,
            @retrofit2.http.Part file: D.Part): retrofit2.Call<Response<Any>>

    /*meeting api*/

    /**
     * 创建会议
     */
    @m("/im/{company_id}/{app_name}/create_confer")
    fun createConference(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @a_2 createConf: CreateConf): retrofit2.Call<Response<Conference>>

    
    /**
     * 邀请成员
     */
    @m("/im/{company_id}/{app_name}/invite_mem")
    fun inviteMembers(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @a_2 inviteMember: InviteMember): retrofit2.Call<Response<Any>>

    /**
     * 处理接收邀请
     */
    @m("/im/{company_id}/{app_name}/invite_result")
    fun handleInvite(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @a_2 handleInvite: HandleInvite): retrofit2.Call<Response<Any>>

    /**
     * 加入会议
     */
    @m("/im/{company_id}/{app_name}/join_confer")
    fun joinConference(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @a_2 joinConf: JoinConf): retrofit2.Call<Response<JoinResult>>

    /**
     * 结束会议
     */
    @m("/im/{company_id}/{app_name}/conference_hang_up")
    fun hangUpConference(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @a_2 hangUpBody: HangUpBody): retrofit2.Call<Response<ConfInfo>>

    /**
     * 获取会议成员列表
     */
    @e_2("/im/{company_id}/{app_name}/conference/{confer_id}/member")
    fun getConferenceMembers(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("confer_id") confer : String,
            @r("user_id") userId : String): retrofit2.Call<Response<Memberlist>>

    /**
     * 获取指定会议信息
     */
    @e_2("/im/{company_id}/{app_name}/conference/{confer_id}/get_conference_info")
    fun getConferenceInfo(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("confer_id") confer : String): retrofit2.Call<Response<ConfInfo>>

    /**
     * 获取多个会议信息
     */
    @e_2("/im/{company_id}/{app_name}/conferences/{confer_ids}/get_conference_status")
    fun getConferenceStatuses(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("confer_ids") confers: String): retrofit2.Call<Response<List<ConfStatus>>>

    /**
     * 获取同一个群中的成员
     */
    @e_2("/im/{company_id}/{app_name}/same_group_mem/{user_ids}")
    fun getSameGroupMembers(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("user_ids") usersID: String):
            retrofit2.Call<Response<SameGroup>>

    /**
     * 获取某群组的等拓展信息
     */
    @e_2("/im/{company_id}/{app_name}/group/{group_id}/ext")
    fun getGroupExt(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("group_id") groupID: String): retrofit2.Call<Response<GroupExt>>

    /**
     * 更新某群组的拓展信息
     */
    @n("/im/{company_id}/{app_name}/group/{group_id}/ext")
    fun updateGroupExt(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("group_id") groupID: String,
            @a_2 groupExt: GroupExt): retrofit2.Call<Response<GroupOpResult>>

    /**
     * 获取用户消息
     */
    @m("/im/{company_id}/{app_name}/user/{username}/messages")
    fun getUserMessages(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("username") username: String,
            @a_2 messagesQuery: MessagesQuery): retrofit2.Call<Response<ChatMsgs>>

    /**
     * 按时间获取用户消息
     */
    @m("/im/{company_id}/{app_name}/user/{username}/message_by_time")
    fun getUserMessagesByTime(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("username") username: String,
            @a_2 messagesQuery: MessagesQueryByTime): retrofit2.Call<Response<ChatMsgs>>

    /**
     * 查询群组信息
     *
     */
    @e_2("im/{company_id}/{app_name}/group_detail/{group_id}")
    fun getGroupDetail(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String): o<Response<GroupInfo>>



    /**
     * 创建群组
     *  @param groupCreate
     */
    @m("im/{company_id}/{app_name}/group")
    fun createGroup(
            @h_2("token") token: String?,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @a_2 groupCreate: GroupCreate): o<Response<GroupInfo>>



    /**
     * 查询用户的所有群组
     *
     */
    @e_2("im/{company_id}/{app_name}/username/{username}/groups")
    fun getUserGroups(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("username") username: String,
            @r("last_update_time") last_update_time: Long): o<Response<GroupList>>



    /**
     * 群设置免打扰
     *
     */
    @n("im/{company_id}/{app_name}/group/{group_id}/disturb")
    fun setGroupDisturb(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @a_2 groupDisturb: GroupBlock): o<Response<String>>



    /**
     * 群转让功能
     *
     */
    @n("im/{company_id}/{app_name}/group/{group_id}/owner")
    fun updateGroupOwner(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @a_2 groupUserBean: GroupOwner): o<Response<GroupOpResult>>



    /**
     * 群聊置顶功能
     *
     */
    @n("im/{company_id}/{app_name}/group/{group_id}/top")
    fun updateGroupTop(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @a_2 groupTop: GroupTop): o<Response<String>>



    /**
     * 群增加人接口
     *
     */
    @m("im/{company_id}/{app_name}/group/{group_id}/users")
    fun addGroupUsers(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @a_2 groupUsers: GroupUsers): o<Response<GroupOpResult>>



    /**
     * 更新群组信息
     *
     */

    @n("im/{company_id}/{app_name}/group/{group_id}")
    fun updateGroup(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @a_2 body: Any): o<Response<GroupOpResult>>



    /**
     * 删除群人员
     *
     */
    @b_2("im/{company_id}/{app_name}/group/{group_id}/user/{username}")
    fun removeGroupUser(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @q("username") username: String): o<Response<GroupOpResult>>



    /**
     *
     * 添加群成员
     *
     */

    @m("im/{company_id}/{app_name}/group/{group_id}/user/{username}")
    fun addGroupUser(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @q("username") username: String,
            @a_2 userInfo: UserInfo): o<Response<GroupOpResult>>



    /**
     *
     * 查询多个群组信息
     *
     */
    @e_2("im/{company_id}/{app_name}/group/{group_ids}")
    fun getGroupInfos(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_ids") groupIds: String): o<Response<MutableList<GroupInfo>>>



    /**
     * 删除并解散群组
     *
     */
    @b_2("im/{company_id}/{app_name}/group/{group_id}")
    fun deleteGroup(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String): o<Response<GroupOpResult>>

    /**
     *
     * 删除群成员人
     *
     */
    @b_2("im/{company_id}/{app_name}/group/{group_id}/users/{usernames}")
    fun removeGroupUsers(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @q("usernames") usernames: String): o<Response<GroupOpResult>>

    /**
     * 查询群成员
     *
     */
    @e_2("im/{company_id}/{app_name}/group/{group_id}/users")
    fun getGroupMembers(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String): o<Response<GroupMembers>>


    @e_2("im/{company_id}/{app_name}/group/{group_id}/announcement")
    fun getGroupAnnouncement(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String): o<Response<GroupAnnounceResult>>

    /**
     * 查询群组更新
     */
    @e_2("im/{company_id}/{app_name}/group_update")
    fun getGroupUpdate(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @r("last_update_time") lastUpdateTime: Long): o<Response<GroupUpdate>>



    /**
     * 查询群成员
     *
     */
    @e_2("im/{company_id}/{app_name}/group/{group_id}/users")
    fun getGroupMembersCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String): retrofit2.Call<Response<GroupMembers>>

    @e_2("im/{company_id}/{app_name}/group/{group_id}/announcement")
    fun getGroupAnnouncementCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String): retrofit2.Call<Response<GroupAnnounceResult>>


    /**
     * 删除并解散群组
     *
     */
    @b_2("im/{company_id}/{app_name}/group/{group_id}")
    fun deleteGroupCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String): retrofit2.Call<Response<GroupOpResult>>

    /**
     *
     * 删除群成员人
     *
     */
    @b_2("im/{company_id}/{app_name}/group/{group_id}/users/{usernames}")
    fun removeGroupUsersCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @q("usernames") usernames: String): retrofit2.Call<Response<GroupOpResult>>



    /**
     * 创建群组
     *  @param groupCreate
     */
    @m("im/{company_id}/{app_name}/group")
    fun createGroupCall(
            @h_2("token") token: String?,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @a_2 groupCreate: GroupCreate): retrofit2.Call<Response<GroupInfo>>



    /**
     * 查询用户的所有群组
     *
     */
    @e_2("im/{company_id}/{app_name}/username/{username}/groups")
    fun getUserGroupsCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("username") username: String,
            @r("last_update_time") last_update_time: Long): retrofit2.Call<Response<GroupList>>


    /**
     * 群转让功能
     *
     */
    @n("im/{company_id}/{app_name}/group/{group_id}/owner")
    fun updateGroupOwnerCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @a_2 groupUserBean: GroupOwner): retrofit2.Call<Response<GroupOpResult>>

    /**
     * 群增加人接口
     *
     */
    @m("im/{company_id}/{app_name}/group/{group_id}/users")
    fun addGroupUsersCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @a_2 groupUsers: GroupUsers): retrofit2.Call<Response<GroupOpResult>>


    /**
     * 更新群组信息
     *
     */

    @n("im/{company_id}/{app_name}/group/{group_id}")
    fun updateGroupCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @a_2 body: Any): retrofit2.Call<Response<GroupOpResult>>


    /**
     * 删除群人员
     *
     */
    @b_2("im/{company_id}/{app_name}/group/{group_id}/user/{username}")
    fun removeGroupUserCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @q("username") username: String): retrofit2.Call<Response<GroupOpResult>>



    /**
     *
     * 添加群成员
     *
     */

    @m("im/{company_id}/{app_name}/group/{group_id}/user/{username}")
    fun addGroupUserCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String,
            @q("username") username: String,
            @a_2 userInfo: UserInfo): retrofit2.Call<Response<GroupOpResult>>



    /**
     *
     * 查询多个群组信息
     *
     */
    @e_2("im/{company_id}/{app_name}/group/{group_ids}")
    fun getGroupInfosCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_ids") groupIds: String): retrofit2.Call<Response<List<GroupInfo>>>




    /**
     * 查询群组信息
     */

    @e_2("im/{company_id}/{app_name}/group_detail/{group_ids}")
    fun getGroupDetailsCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_ids") groupIds: String): retrofit2.Call<Response<GroupInfo>>

}
