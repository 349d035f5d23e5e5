package com.fenmelix.sdk.core.http

import android.util.Log

import c.a.o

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

import g.A
import g.B
import g.D
import g.F
import g.O

import j.G
import j.c.a_2
import j.c.b_2
import j.c.e_2
import j.c.h_2
import j.c.j_2
import j.c.m
import j.c.n
import j.c.q
import j.c.r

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

            @Synchronized
            fun getApi():ImApi{
                return ensureInstance().api
            }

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
            val okHttpClient = F.a_2()
            //拦截器：按当前 baseUrl 改写请求地址，并设置 Content-Type
            okHttpClient.a(object : B {
                override fun intercept(chain: B.a_2): O {
                    val requestBuilder = chain.b().f()
                    if (!baseUrl.isNullOrEmpty()){

                        val newBaseUrl = A.d(baseUrl)!! //获取baseUrl
                        val url = chain.b().g().i()

                        url.d(newBaseUrl.n())
                                .b(newBaseUrl.g())
                                .a(newBaseUrl.k())
                        val newFullUrl = url.a()

                        requestBuilder.a("Content-Type", "application/json;charset=UTF-8")
                                .a(newFullUrl)
                    }else{
                        requestBuilder.a("Content-Type", "application/json;charset=UTF-8")
                    }

                    val request = requestBuilder.a()
                    val token = request.a("token")
                    info("Core addInterceptor token ${if (token.isNullOrEmpty()) "empty" else "present"}")
                    return chain.a(request)
                }
            })
            val retrofit = G.a_2()
            okHttpClient.a(true)
            retrofit.a(okHttpClient.a())
            retrofit.a("http://chat.example/")
            retrofit.a(j.a.a.h_2.a())
            retrofit.a(j.b.a.a_2.a())
            api = retrofit.a().a(ImApi::class.java)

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
            @a_2 loginParams: QLoginParams): j.b_2<Response<Config>>

    /**
     * 上传log接口
     */
    @j_2
    @m("/log/file/upload")
    fun uploadLogFile(
            @r("type") type: String = "android",
            @r("user_id") userId: String,
            @j.c.o file: D.b_2): j.b_2<Response<Any>>

    /*meeting api*/

    /**
     * 创建会议
     */
    @m("/im/{company_id}/{app_name}/create_confer")
    fun createConference(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @a_2 createConf: CreateConf): j.b_2<Response<Conference>>

    
    /**
     * 邀请成员
     */
    @m("/im/{company_id}/{app_name}/invite_mem")
    fun inviteMembers(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @a_2 inviteMember: InviteMember): j.b_2<Response<Any>>

    /**
     * 处理接收邀请
     */
    @m("/im/{company_id}/{app_name}/invite_result")
    fun handleInvite(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @a_2 handleInvite: HandleInvite): j.b_2<Response<Any>>

    /**
     * 加入会议
     */
    @m("/im/{company_id}/{app_name}/join_confer")
    fun joinConference(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @a_2 joinConf: JoinConf): j.b_2<Response<JoinResult>>

    /**
     * 结束会议
     */
    @m("/im/{company_id}/{app_name}/conference_hang_up")
    fun hangUpConference(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @a_2 hangUpBody: HangUpBody): j.b_2<Response<ConfInfo>>

    /**
     * 获取会议成员列表
     */
    @e_2("/im/{company_id}/{app_name}/conference/{confer_id}/member")
    fun getConferenceMembers(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("confer_id") confer : String,
            @r("user_id") userId : String): j.b_2<Response<Memberlist>>

    /**
     * 获取指定会议信息
     */
    @e_2("/im/{company_id}/{app_name}/conference/{confer_id}/get_conference_info")
    fun getConferenceInfo(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("confer_id") confer : String): j.b_2<Response<ConfInfo>>

    /**
     * 获取多个会议信息
     */
    @e_2("/im/{company_id}/{app_name}/conferences/{confer_ids}/get_conference_status")
    fun getConferenceStatuses(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("confer_ids") confers: String): j.b_2<Response<List<ConfStatus>>>

    /**
     * 获取同一个群中的成员
     */
    @e_2("/im/{company_id}/{app_name}/same_group_mem/{user_ids}")
    fun getSameGroupMembers(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("user_ids") usersID: String):
            j.b_2<Response<SameGroup>>

    /**
     * 获取某群组的等拓展信息
     */
    @e_2("/im/{company_id}/{app_name}/group/{group_id}/ext")
    fun getGroupExt(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("group_id") groupID: String): j.b_2<Response<GroupExt>>

    /**
     * 更新某群组的拓展信息
     */
    @n("/im/{company_id}/{app_name}/group/{group_id}/ext")
    fun updateGroupExt(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("group_id") groupID: String,
            @a_2 groupExt: GroupExt): j.b_2<Response<GroupOpResult>>

    /**
     * 获取用户消息
     */
    @m("/im/{company_id}/{app_name}/user/{username}/messages")
    fun getUserMessages(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("username") username: String,
            @a_2 messagesQuery: MessagesQuery): j.b_2<Response<ChatMsgs>>

    /**
     * 按时间获取用户消息
     */
    @m("/im/{company_id}/{app_name}/user/{username}/message_by_time")
    fun getUserMessagesByTime(
            @h_2("token") token: String,
            @q("company_id") companyId:String,
            @q("app_name") appName: String,
            @q("username") username: String,
            @a_2 messagesQuery: MessagesQueryByTime): j.b_2<Response<ChatMsgs>>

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
            @q("group_ids") groupIds: String): o<Response<List<GroupInfo>>>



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
            @q("group_id") groupId: String): j.b_2<Response<GroupMembers>>

    @e_2("im/{company_id}/{app_name}/group/{group_id}/announcement")
    fun getGroupAnnouncementCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String): j.b_2<Response<GroupAnnounceResult>>


    /**
     * 删除并解散群组
     *
     */
    @b_2("im/{company_id}/{app_name}/group/{group_id}")
    fun deleteGroupCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_id") groupId: String): j.b_2<Response<GroupOpResult>>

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
            @q("usernames") usernames: String): j.b_2<Response<GroupOpResult>>



    /**
     * 创建群组
     *  @param groupCreate
     */
    @m("im/{company_id}/{app_name}/group")
    fun createGroupCall(
            @h_2("token") token: String?,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @a_2 groupCreate: GroupCreate): j.b_2<Response<GroupInfo>>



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
            @r("last_update_time") last_update_time: Long): j.b_2<Response<GroupList>>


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
            @a_2 groupUserBean: GroupOwner): j.b_2<Response<GroupOpResult>>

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
            @a_2 groupUsers: GroupUsers): j.b_2<Response<GroupOpResult>>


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
            @a_2 body: Any): j.b_2<Response<GroupOpResult>>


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
            @q("username") username: String): j.b_2<Response<GroupOpResult>>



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
            @a_2 userInfo: UserInfo): j.b_2<Response<GroupOpResult>>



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
            @q("group_ids") groupIds: String): j.b_2<Response<List<GroupInfo>>>




    /**
     * 查询群组信息
     */

    @e_2("im/{company_id}/{app_name}/group_detail/{group_ids}")
    fun getGroupDetailsCall(
            @h_2("token") token: String,
            @q("company_id") companyId: String,
            @q("app_name") appName: String,
            @q("group_ids") groupIds: String): j.b_2<Response<GroupInfo>>

}
