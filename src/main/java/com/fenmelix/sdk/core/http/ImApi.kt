/*
 * Declares the HTTP endpoints for login, log upload, conferences and groups, and builds the one
 * Retrofit client behind them. The first read of ApiClient.api creates a single ApiClient, and its
 * constructor builds OkHttp, Retrofit and the interface proxy. Every request passes through an
 * interceptor that takes the scheme, host and port from the current baseUrl, so setBaseUrl
 * redirects later calls without a rebuild. Most group operations come in two forms on the same
 * path: an Observable for RxJava chains and a retrofit2.Call for callback or blocking use. Except
 * for login and uploadLogFile, endpoints send a token header plus company_id and app_name
 * segments.
 */
package com.fenmelix.sdk.core.http

import android.util.Log

import io.reactivex.Observable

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

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

/**
 * 描述: IM 与会议的 http 接口
 */
interface ImApi {
     /**
      * Holds the Retrofit proxy for ImApi. Construction runs initRetrofit, so api is set before
      * the constructor returns. The constructor argument only seeds baseUrl, which the interceptor
      * reads again on every request. When baseUrl is non-empty, the host actually contacted always
      * comes from it and not from Retrofit's fixed base. The constructor is public, but each
      * instance builds its own OkHttpClient, so going through the companion is what makes all
      * calls share one client and its connection pool.
      */
     class ApiClient(private var baseUrl:String?):AnkoLogger{

        /**
         * Must stay above the init block. Kotlin runs property initializers and init blocks in
         * source order, so moving this below init would leave it null when initRetrofit logs.
         */
        private val logTag = "Client"

        /**
         * Declared lateinit because it is assigned at the end of initRetrofit, not in a
         * declaration. The init block always runs that method, so a constructed ApiClient never
         * hits UninitializedPropertyAccessException here.
         */
        private lateinit var api: ImApi
        companion object {
            /**
             * The single shared client. ensureInstance creates it on first use, and nothing here
             * replaces or clears it.
             */
            private var instance:ApiClient? = null

            /**
             * Both this function and the api getter lock the companion object, so two threads
             * asking at the same moment still create only one instance.
             */
            @Synchronized
            fun getInstance():ApiClient{
                return ensureInstance()
            }

            /**
             * Shortcut to the proxy: a caller writes ImApi.ApiClient.api.createGroup(...) and gets
             * the shared instance's api, which creates the client on the first read.
             */
            val api: ImApi
                @Synchronized get() = ensureInstance().api

            /**
             * Not synchronized itself. It is only called from the two synchronized members above,
             * and that is what keeps the null check and the assignment together.
             */
            private fun ensureInstance():ApiClient{
                // The default address is used only when the instance is first created; later
                // changes go through setBaseUrl, which the interceptor picks up.
                if (instance == null)instance = ApiClient("http://chat.example/")
                return instance!!
            }
        }

        init {
            initRetrofit()
        }

        /**
         * Changes only the stored string and rebuilds nothing, because the interceptor reads
         * baseUrl again for every request. Calls intercepted after this go to the new host, while
         * those that already passed the interceptor keep the old one.
         */
        fun setBaseUrl(url: String) {
            if (url == baseUrl) return
            else baseUrl = url
        }


        /**
         * Builds the client chain once per ApiClient. The OkHttp builder gets the rewriting
         * interceptor and connection-failure retries. Retrofit then gets the built client, its
         * fixed base URL, the RxJava2 call adapter and the Gson converter. The last step creates
         * the ImApi proxy.
         */
        private fun initRetrofit() {
            Log.i(logTag, "Core baseUrl $baseUrl")
            val okHttpClient = OkHttpClient.Builder()
            //拦截器：按当前 baseUrl 改写请求地址，并设置 Content-Type
            okHttpClient.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val requestBuilder = chain.request().newBuilder()
                    // A null or empty baseUrl skips the rewrite, so requests go to Retrofit's
                    // fixed base address unchanged.
                    if (!baseUrl.isNullOrEmpty()){

                        // baseUrl must be an absolute http or https URL here. HttpUrl.parse
                        // returns null for anything else, and the !! then throws inside the
                        // interceptor, which fails the call. Only scheme, host and port are taken
                        // from it, so a path in baseUrl, such as a /api/ prefix, is not applied to
                        // requests.
                        val newBaseUrl = HttpUrl.parse(baseUrl)!! //获取baseUrl
                        // Starts from the URL Retrofit built against its fixed base, so path
                        // segments filled from @Path values and query parameters such as user_id
                        // or last_update_time are carried over as they are.
                        val url = chain.request().url().newBuilder()

                        // port() returns the explicit port or, if there is none, the scheme's
                        // default. So a baseUrl of https with no port sends requests to 443 and
                        // not to the original 80.
                        url.scheme(newBaseUrl.scheme())
                                .host(newBaseUrl.host())
                                .port(newBaseUrl.port())
                        val newFullUrl = url.build()

                        // Content-Type is set in both branches, so every request carries the JSON
                        // type whether or not its host was rewritten.
                        requestBuilder.header("Content-Type", "application/json;charset=UTF-8")
                                .url(newFullUrl)
                    }else{
                        requestBuilder.header("Content-Type", "application/json;charset=UTF-8")
                    }

                    val request = requestBuilder.build()
                    // The request read here already holds the @Header("token") value that Retrofit
                    // added. Only whether it is present is logged, never the value itself.
                    val token = request.header("token")
                    info("Core addInterceptor token ${if (token.isNullOrEmpty()) "empty" else "present"}")
                    // proceed hands the finished request to the rest of the chain, and the
                    // response goes back to Retrofit unchanged.
                    return chain.proceed(request)
                }
            })
            val retrofit = Retrofit.Builder()
            // This has to be set before okHttpClient.build() on the next line, because the built
            // client copies the builder's settings at that moment. With it on, OkHttp retries
            // quietly when a connection attempt fails.
            okHttpClient.retryOnConnectionFailure(true)
            retrofit.client(okHttpClient.build())
            // This is the fixed base that Retrofit resolves every endpoint path against, and it
            // must end in "/". Paths starting with "/" resolve from the host root, and the others
            // resolve from the base path, which here is also the root. Both styles therefore reach
            // the same URL before the interceptor swaps the host.
            retrofit.baseUrl("http://chat.example/")
            // Lets interface methods return io.reactivex.Observable. Methods that return
            // retrofit2.Call are served by Retrofit's built-in adapter.
            retrofit.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            // Gson turns each @Body object into JSON and parses successful response bodies into
            // Response<T>. Error bodies are left unread for ErrorMapper.
            retrofit.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            // create returns a dynamic proxy. Retrofit reads each method's annotations when that
            // method is first called, so a malformed endpoint fails at call time and not here.
            api = retrofit.build().create(ImApi::class.java)

        }
    }
    
    /*user api*/

    /**
     * 登陆并获取配置信息
     */
    @POST("im/{company_id}/{app_name}/queen")
    fun login(
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Body loginParams: QLoginParams): retrofit2.Call<Response<Config>>

    /**
     * 上传log接口
     */
    @Multipart
    @POST("/log/file/upload")
    fun uploadLogFile(
            @Query("type") type: String = "android",
            @Query("user_id") userId: String,
            @retrofit2.http.Part file: MultipartBody.Part): retrofit2.Call<Response<Any>>

    /*meeting api*/

    /**
     * 创建会议
     */
    @POST("/im/{company_id}/{app_name}/create_confer")
    fun createConference(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Body createConf: CreateConf): retrofit2.Call<Response<Conference>>

    
    /**
     * 邀请成员
     */
    @POST("/im/{company_id}/{app_name}/invite_mem")
    fun inviteMembers(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Body inviteMember: InviteMember): retrofit2.Call<Response<Any>>

    /**
     * 处理接收邀请
     */
    @POST("/im/{company_id}/{app_name}/invite_result")
    fun handleInvite(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Body handleInvite: HandleInvite): retrofit2.Call<Response<Any>>

    /**
     * 加入会议
     */
    @POST("/im/{company_id}/{app_name}/join_confer")
    fun joinConference(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Body joinConf: JoinConf): retrofit2.Call<Response<JoinResult>>

    /**
     * 结束会议
     */
    @POST("/im/{company_id}/{app_name}/conference_hang_up")
    fun hangUpConference(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Body hangUpBody: HangUpBody): retrofit2.Call<Response<ConfInfo>>

    /**
     * 获取会议成员列表
     */
    @GET("/im/{company_id}/{app_name}/conference/{confer_id}/member")
    fun getConferenceMembers(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Path("confer_id") confer : String,
            @Query("user_id") userId : String): retrofit2.Call<Response<Memberlist>>

    /**
     * 获取指定会议信息
     */
    @GET("/im/{company_id}/{app_name}/conference/{confer_id}/get_conference_info")
    fun getConferenceInfo(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Path("confer_id") confer : String): retrofit2.Call<Response<ConfInfo>>

    /**
     * 获取多个会议信息
     */
    @GET("/im/{company_id}/{app_name}/conferences/{confer_ids}/get_conference_status")
    fun getConferenceStatuses(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Path("confer_ids") confers: String): retrofit2.Call<Response<List<ConfStatus>>>

    /**
     * 获取同一个群中的成员
     */
    @GET("/im/{company_id}/{app_name}/same_group_mem/{user_ids}")
    fun getSameGroupMembers(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Path("user_ids") usersID: String):
            retrofit2.Call<Response<SameGroup>>

    /**
     * 获取某群组的等拓展信息
     */
    @GET("/im/{company_id}/{app_name}/group/{group_id}/ext")
    fun getGroupExt(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Path("group_id") groupID: String): retrofit2.Call<Response<GroupExt>>

    /**
     * 更新某群组的拓展信息
     */
    @PUT("/im/{company_id}/{app_name}/group/{group_id}/ext")
    fun updateGroupExt(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Path("group_id") groupID: String,
            @Body groupExt: GroupExt): retrofit2.Call<Response<GroupOpResult>>

    /**
     * 获取用户消息
     */
    @POST("/im/{company_id}/{app_name}/user/{username}/messages")
    fun getUserMessages(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Path("username") username: String,
            @Body messagesQuery: MessagesQuery): retrofit2.Call<Response<ChatMsgs>>

    /**
     * 按时间获取用户消息
     */
    @POST("/im/{company_id}/{app_name}/user/{username}/message_by_time")
    fun getUserMessagesByTime(
            @Header("token") token: String,
            @Path("company_id") companyId:String,
            @Path("app_name") appName: String,
            @Path("username") username: String,
            @Body messagesQuery: MessagesQueryByTime): retrofit2.Call<Response<ChatMsgs>>

    /**
     * 查询群组信息
     *
     */
    @GET("im/{company_id}/{app_name}/group_detail/{group_id}")
    fun getGroupDetail(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String): Observable<Response<GroupInfo>>



    /**
     * 创建群组
     *  @param groupCreate
     */
    @POST("im/{company_id}/{app_name}/group")
    fun createGroup(
            @Header("token") token: String?,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Body groupCreate: GroupCreate): Observable<Response<GroupInfo>>



    /**
     * 查询用户的所有群组
     *
     */
    @GET("im/{company_id}/{app_name}/username/{username}/groups")
    fun getUserGroups(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("username") username: String,
            @Query("last_update_time") last_update_time: Long): Observable<Response<GroupList>>



    /**
     * 群设置免打扰
     *
     */
    @PUT("im/{company_id}/{app_name}/group/{group_id}/disturb")
    fun setGroupDisturb(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Body groupDisturb: GroupBlock): Observable<Response<String>>



    /**
     * 群转让功能
     *
     */
    @PUT("im/{company_id}/{app_name}/group/{group_id}/owner")
    fun updateGroupOwner(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Body groupUserBean: GroupOwner): Observable<Response<GroupOpResult>>



    /**
     * 群聊置顶功能
     *
     */
    @PUT("im/{company_id}/{app_name}/group/{group_id}/top")
    fun updateGroupTop(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Body groupTop: GroupTop): Observable<Response<String>>



    /**
     * 群增加人接口
     *
     */
    @POST("im/{company_id}/{app_name}/group/{group_id}/users")
    fun addGroupUsers(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Body groupUsers: GroupUsers): Observable<Response<GroupOpResult>>



    /**
     * 更新群组信息
     *
     */

    @PUT("im/{company_id}/{app_name}/group/{group_id}")
    fun updateGroup(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Body body: Any): Observable<Response<GroupOpResult>>



    /**
     * 删除群人员
     *
     */
    @DELETE("im/{company_id}/{app_name}/group/{group_id}/user/{username}")
    fun removeGroupUser(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Path("username") username: String): Observable<Response<GroupOpResult>>



    /**
     *
     * 添加群成员
     *
     */

    @POST("im/{company_id}/{app_name}/group/{group_id}/user/{username}")
    fun addGroupUser(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Path("username") username: String,
            @Body userInfo: UserInfo): Observable<Response<GroupOpResult>>



    /**
     *
     * 查询多个群组信息
     *
     */
    @GET("im/{company_id}/{app_name}/group/{group_ids}")
    fun getGroupInfos(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_ids") groupIds: String): Observable<Response<MutableList<GroupInfo>>>



    /**
     * 删除并解散群组
     *
     */
    @DELETE("im/{company_id}/{app_name}/group/{group_id}")
    fun deleteGroup(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String): Observable<Response<GroupOpResult>>

    /**
     *
     * 删除群成员人
     *
     */
    @DELETE("im/{company_id}/{app_name}/group/{group_id}/users/{usernames}")
    fun removeGroupUsers(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Path("usernames") usernames: String): Observable<Response<GroupOpResult>>

    /**
     * 查询群成员
     *
     */
    @GET("im/{company_id}/{app_name}/group/{group_id}/users")
    fun getGroupMembers(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String): Observable<Response<GroupMembers>>


    /**
     * The Observable form of the announcement query. The request is sent only when the Observable
     * is subscribed, and again on each new subscription. With the RxJava2 adapter, a non-2xx
     * status arrives in onError as retrofit2.HttpException, which ErrorMapper.reportValueError or
     * toErrorResponse turn into a code and message by reading its error body. A dropped connection
     * arrives as an IOException and maps to the network error.
     */
    @GET("im/{company_id}/{app_name}/group/{group_id}/announcement")
    fun getGroupAnnouncement(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String): Observable<Response<GroupAnnounceResult>>

    /**
     * 查询群组更新
     */
    @GET("im/{company_id}/{app_name}/group_update")
    fun getGroupUpdate(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Query("last_update_time") lastUpdateTime: Long): Observable<Response<GroupUpdate>>



    /**
     * 查询群成员
     *
     */
    @GET("im/{company_id}/{app_name}/group/{group_id}/users")
    fun getGroupMembersCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String): retrofit2.Call<Response<GroupMembers>>

    /**
     * The Call form of the same GET as getGroupAnnouncement. A Call runs only once, either with
     * execute(), which blocks the current thread, or with enqueue() and a callback, and it must be
     * cloned to run again. A non-2xx status does not throw here. The Response comes back with
     * isSuccessful false, and its errorBody can be handed to ErrorMapper.toException.
     */
    @GET("im/{company_id}/{app_name}/group/{group_id}/announcement")
    fun getGroupAnnouncementCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String): retrofit2.Call<Response<GroupAnnounceResult>>


    /**
     * 删除并解散群组
     *
     */
    @DELETE("im/{company_id}/{app_name}/group/{group_id}")
    fun deleteGroupCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String): retrofit2.Call<Response<GroupOpResult>>

    /**
     *
     * 删除群成员人
     *
     */
    @DELETE("im/{company_id}/{app_name}/group/{group_id}/users/{usernames}")
    fun removeGroupUsersCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Path("usernames") usernames: String): retrofit2.Call<Response<GroupOpResult>>



    /**
     * 创建群组
     *  @param groupCreate
     */
    @POST("im/{company_id}/{app_name}/group")
    fun createGroupCall(
            @Header("token") token: String?,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Body groupCreate: GroupCreate): retrofit2.Call<Response<GroupInfo>>



    /**
     * 查询用户的所有群组
     *
     */
    @GET("im/{company_id}/{app_name}/username/{username}/groups")
    fun getUserGroupsCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("username") username: String,
            @Query("last_update_time") last_update_time: Long): retrofit2.Call<Response<GroupList>>


    /**
     * 群转让功能
     *
     */
    @PUT("im/{company_id}/{app_name}/group/{group_id}/owner")
    fun updateGroupOwnerCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Body groupUserBean: GroupOwner): retrofit2.Call<Response<GroupOpResult>>

    /**
     * 群增加人接口
     *
     */
    @POST("im/{company_id}/{app_name}/group/{group_id}/users")
    fun addGroupUsersCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Body groupUsers: GroupUsers): retrofit2.Call<Response<GroupOpResult>>


    /**
     * 更新群组信息
     *
     */

    @PUT("im/{company_id}/{app_name}/group/{group_id}")
    fun updateGroupCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Body body: Any): retrofit2.Call<Response<GroupOpResult>>


    /**
     * 删除群人员
     *
     */
    @DELETE("im/{company_id}/{app_name}/group/{group_id}/user/{username}")
    fun removeGroupUserCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Path("username") username: String): retrofit2.Call<Response<GroupOpResult>>



    /**
     *
     * 添加群成员
     *
     */

    @POST("im/{company_id}/{app_name}/group/{group_id}/user/{username}")
    fun addGroupUserCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_id") groupId: String,
            @Path("username") username: String,
            @Body userInfo: UserInfo): retrofit2.Call<Response<GroupOpResult>>



    /**
     *
     * 查询多个群组信息
     *
     */
    @GET("im/{company_id}/{app_name}/group/{group_ids}")
    fun getGroupInfosCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_ids") groupIds: String): retrofit2.Call<Response<List<GroupInfo>>>




    /**
     * 查询群组信息
     */

    @GET("im/{company_id}/{app_name}/group_detail/{group_ids}")
    fun getGroupDetailsCall(
            @Header("token") token: String,
            @Path("company_id") companyId: String,
            @Path("app_name") appName: String,
            @Path("group_ids") groupIds: String): retrofit2.Call<Response<GroupInfo>>

}
