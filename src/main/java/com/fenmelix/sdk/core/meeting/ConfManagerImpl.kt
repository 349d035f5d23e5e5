/*
 * Connects one account's conference operations to a REST API and relays conference push messages
 * to registered listeners. Every request carries the token and both app key parts from the
 * AccountInfo. Most operations come in two forms: async variants enqueue a Retrofit call and
 * report through EMCallBack or EMValueCallBack, while blocking variants execute on the calling
 * thread and throw on failure. Pushes take the opposite path: init registers a listener stub with
 * the service, and that stub parses protobuf bytes and fans each message out on the UI thread to
 * every EMConfListener in a copy-on-write list. init must run before any push can be delivered,
 * because it is the only place that sets connector and registers the stub.
 */
package com.fenmelix.sdk.core.meeting

import com.fenmelix.sdk.core.cb.BaseRetrofitEMCallBack
import com.fenmelix.sdk.core.cb.BaseRetrofitEMValueCallBack
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.cb.EMValueCallBack
import com.fenmelix.sdk.core.http.ErrorMapper
import com.fenmelix.sdk.core.http.ImApi
import com.fenmelix.sdk.core.http.modal.Response
import com.fenmelix.sdk.core.login.config.AccountInfo
import com.fenmelix.sdk.core.meeting.cb.EMConfListener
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
import com.fenmelix.sdk.core.meeting.modal.UserInfo
import com.fenmelix.sdk.core.service.IService
import com.fenmelix.sdk.core.util.EMLog
import com.fenmelix.sdk.core.util.EMSDKUtils
import com.fenmelix.sdk.core.util.HandlerHelper
import com.fenmelix.sdk.protobuf.ImComm
import java.util.concurrent.CopyOnWriteArrayList

/**
 * ua is read at each call, so every request carries whatever token and app key parts ua holds at
 * that moment.
 */
class ConfManagerImpl(val ua: AccountInfo) : ConfManager {
    /**
     * Only init assigns this; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var connector: IService

    /**
     * Copy-on-write lets the UI-thread dispatch iterate while listeners are added or removed on
     * other threads, without ConcurrentModificationException; the reference itself is never
     * reassigned in this class.
     */
    @Volatile
    private var listenerList: MutableList<EMConfListener> = CopyOnWriteArrayList()

    // Parses conference push messages and dispatches them to the listeners on the UI thread.
    private val mIConfListener = object : IConfListener.Stub() {
        override fun onConfMsg(msgs: ByteArray) {
            // parseFrom throws on malformed bytes, so a bad payload escapes onConfMsg before
            // anything is posted, and no listener hears of it.
            val msgSt = ImComm.MsgSt.parseFrom(msgs)
            EMLog.i("conf", "Core onConfMsg msg:$msgSt")
            // The server message id is passed as a decimal string to every callback except the CMD
            // one.
            val msgId = msgSt.serverMsgId.toString()
            val commonContent = msgSt.confMsg?.commonContent
            // creator, userList, conf and session are built once, before posting, so the runnable
            // only reads them and every listener receives the same objects.
            val creator = commonContent?.creater?.run {
                UserInfo(userId, userName, photo)
            }
            val userList = commonContent?.userListList?.map {
                UserInfo(it.userId, it.userName, it.photo)
            }
            val conf = commonContent?.run {
                Conference(confId = confId, confType = confType)
            }

            val session = commonContent?.session
            HandlerHelper.postRunnOnUI {
                // Only these five types reach listeners; any other confType falls into the empty
                // else branch and is dropped.
                when (msgSt?.confMsg?.confType) {
                    ImComm.ConfTypeEnum.INVITE -> {
                        listenerList.forEach {
                            // Only INVITE passes session details; the sessionType value is
                            // narrowed with toInt() before it is handed over.
                            it.onConfInvite(
                                msgId,
                                session?.sessionId,
                                session?.sessionType?.toInt(),
                                conf,
                                creator,
                                userList
                            )
                        }
                    }
                    ImComm.ConfTypeEnum.ACCEPT -> {
                        listenerList.forEach {
                            it.onConfAccepted(msgId, conf, creator, userList)
                        }
                    }
                    ImComm.ConfTypeEnum.REFUSE -> {
                        listenerList.forEach {
                            it.onConfRefused(msgId, conf, creator, userList)
                        }
                    }
                    ImComm.ConfTypeEnum.CREATERHANGUP -> {
                        listenerList.forEach {
                            it.onConfHangup(msgId, conf, creator, userList)
                        }
                    }
                    ImComm.ConfTypeEnum.CMD -> {
                        listenerList.forEach {
                            // CMD delivers the raw ext bytes decoded as UTF-8 instead of the
                            // parsed creator, user list and conference.
                            it.onCmdMessageReceived(msgSt.confMsg.ext.toStringUtf8())
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Calling this again replaces connector and registers the same stub on the new service's
     * confService.
     */
    fun init(service: IService) {
        connector = service
        connector.confService.setConfListener(mIConfListener)
    }

    override fun addConfListener(cb: EMConfListener) {
        // The contains check keeps a listener from being registered twice, so it is not called
        // twice for one message.
        if (!listenerList.contains(cb))
            listenerList.add(cb)
    }

    override fun asyncAcceptUserJoinConf(
        reqId: Long,
        msgSvrId: Int,
        operator: UserInfo,
        cb: EMCallBack
    ) {
        // The accept decision is sent as the ordinal of InviteControl.ACCEPT turned into a string,
        // so the value sent depends on the enum's declaration order; reqId is sent as its decimal
        // string.
        ImApi.ApiClient
            .api
            .handleInvite(ua.token, ua.appKeyPrefix, ua.appKeySuffix, HandleInvite(reqId.toString(), InviteControl.ACCEPT.ordinal.toString(), operator, msgSvrId))
            .enqueue(BaseRetrofitEMCallBack(cb))
    }

    override fun asyncAcceptUserJoinConf(
        reqId: Long,
        msgSvrId: Int,
        operator: UserInfo,
        cb: EMValueCallBack<Any>
    ) {
        ImApi.ApiClient
            .api
            .handleInvite(ua.token, ua.appKeyPrefix, ua.appKeySuffix, HandleInvite(reqId.toString(), InviteControl.ACCEPT.ordinal.toString(), operator, msgSvrId))
            .enqueue(object : BaseRetrofitEMValueCallBack<Any, Any>(cb) {
                // onGetData maps the call's data to the value cb receives; here, as in the other
                // value callbacks below, it is passed through unchanged.
                override fun onGetData(t: Any): Any {
                    return t
                }
            })
    }

    override fun asyncCreateConference(
        creator: UserInfo,
        confType: Int,
        confName: String,
        passWord: String,
        format: String?,
        confMode: Int,
        cb: EMValueCallBack<Conference?>
    ) {
        // Delegates with an empty billingCode, so both overloads send requests of the same shape.
        asyncCreateConference(creator, confType, confName, passWord, format, confMode, "", cb)
    }

    override fun asyncCreateConference(
        creator: UserInfo,
        confType: Int,
        confName: String,
        passWord: String,
        format: String?,
        confMode: Int,
        billingCode: String,
        cb: EMValueCallBack<Conference?>
    ) {
        // format falls back to creator.userId when it is null; for example, creator "u1" with
        // format null sends "u1" in that field.
        ImApi.ApiClient.api.createConference(
            ua.token, ua.appKeyPrefix, ua.appKeySuffix,
            CreateConf(
                creator.userId,
                passWord,
                confName,
                confType,
                format ?: creator.userId,
                confMode,
                billingCode
            )
        ).enqueue(object : BaseRetrofitEMValueCallBack<Conference, Conference?>(cb) {
            override fun onGetData(t: Conference): Conference? {
                return t
            }
        })
    }

    override fun asyncGetConfInfo(confId: Long, cb: EMValueCallBack<ConfInfo?>) {
        ImApi.ApiClient.api.getConferenceInfo(ua.token, ua.appKeyPrefix, ua.appKeySuffix, confId.toString())
            .enqueue(object : BaseRetrofitEMValueCallBack<ConfInfo, ConfInfo?>(cb) {
                override fun onGetData(t: ConfInfo): ConfInfo? {
                    return t
                }
            })
    }

    override fun asyncGetConfStatus(
        confIds: List<Long>,
        cb: EMValueCallBack<List<ConfStatus>?>
    ) {
        // Joins ids with commas and no trailing separator by comparing each id's index with the
        // last index; for example, [5, 7, 9] gives "5,7,9", and an empty list gives "".
        val builder = StringBuilder()
        for (id in confIds) {
            builder.append(id.toString())
            if (confIds.indexOf(id) != confIds.size - 1)
                builder.append(",")
        }
        ImApi.ApiClient.api.getConferenceStatuses(ua.token, ua.appKeyPrefix, ua.appKeySuffix, builder.toString())
            .enqueue(object : BaseRetrofitEMValueCallBack<List<ConfStatus>, List<ConfStatus>?>(cb) {
                override fun onGetData(t: List<ConfStatus>): List<ConfStatus>? {
                    return t
                }
            })
    }

    override fun asyncGetInviterList(
        confId: Long,
        cb: EMValueCallBack<Memberlist?>
    ) {
        // Reuses getInviterList, so the async path and the Call-returning path build the same
        // request.
        getInviterList(confId).enqueue(object : BaseRetrofitEMValueCallBack<Memberlist, Memberlist?>(cb) {
            override fun onGetData(t: Memberlist): Memberlist? {
                return t
            }
        })
    }

    override fun asyncHangUpConf(confId: Long, operator: UserInfo, cb: EMValueCallBack<ConfInfo?>) {
        ImApi.ApiClient.api.hangUpConference(ua.token, ua.appKeyPrefix, ua.appKeySuffix, HangUpBody(confId.toString(), operator)).enqueue(object : BaseRetrofitEMValueCallBack<ConfInfo, ConfInfo?>(cb) {
            override fun onGetData(t: ConfInfo): ConfInfo? {
                return t
            }
        })
    }

    override fun asyncInviteUserJoinConf(
        confId: Long,
        confMode: Int,
        creator: UserInfo,
        invitedList: MutableList<UserInfo>,
        cb: EMCallBack
    ) {
        // Any HTTP or transport failure reaches cb through BaseRetrofitEMCallBack; confMode is not
        // part of the InviteMember body.
        ImApi.ApiClient.api.inviteMembers(ua.token, ua.appKeyPrefix, ua.appKeySuffix, InviteMember(confId.toString(), creator, invitedList)).enqueue(BaseRetrofitEMCallBack(cb))
    }

    override fun asyncInviteUserJoinConf(
        confId: Long,
        confMode: Int,
        creator: UserInfo,
        invitedList: MutableList<UserInfo>,
        cb: EMValueCallBack<Any>
    ) {
        ImApi.ApiClient.api.inviteMembers(ua.token, ua.appKeyPrefix, ua.appKeySuffix, InviteMember(confId.toString(), creator, invitedList)).enqueue(object : BaseRetrofitEMValueCallBack<Any, Any>(cb) {
            override fun onGetData(t: Any): Any {
                return t
            }
        })
    }

    override fun asyncJoinConference(
        confId: Long,
        userId: String,
        userName: String,
        durationMinute: Int,
        roleType: MutableList<Int>,
        cb: EMValueCallBack<JoinResult?>
    ) {
        // Reuses userJoinConference, so the async join sends exactly the request that a caller of
        // that method would execute.
        userJoinConference(confId, userId, userName, durationMinute, roleType).enqueue(object : BaseRetrofitEMValueCallBack<JoinResult, JoinResult?>(cb) {

            override fun onGetData(t: JoinResult): JoinResult? {
                return t
            }
        })
    }

    override fun asyncRefuseUserJoinConf(reqId: Long, msgSvrId: Int, operator: UserInfo, cb: EMCallBack) {
        // Same request as the accept path except for the REFUSE ordinal, so InviteControl's
        // declaration order again decides the value sent.
        ImApi.ApiClient.api.handleInvite(ua.token, ua.appKeyPrefix, ua.appKeySuffix, HandleInvite(reqId.toString(), InviteControl.REFUSE.ordinal.toString(), operator, msgSvrId)).enqueue(BaseRetrofitEMCallBack(cb))
    }

    override fun asyncRefuseUserJoinConf(reqId: Long, msgSvrId: Int, operator: UserInfo, cb: EMValueCallBack<Any>) {
        ImApi.ApiClient.api.handleInvite(ua.token, ua.appKeyPrefix, ua.appKeySuffix, HandleInvite(reqId.toString(), InviteControl.REFUSE.ordinal.toString(), operator, msgSvrId)).enqueue(object : BaseRetrofitEMValueCallBack<Any, Any>(cb) {
            override fun onGetData(t: Any): Any {
                return t
            }
        })
    }

    override fun createConference(
        creator: UserInfo,
        confType: Int,
        confName: String,
        passWord: String,
        format: String?,
        confMode: Int
    ): Conference {
        return createConference(creator, confType, confName, passWord, format, confMode, "")
    }

    override fun createConference(
        creator: UserInfo,
        confType: Int,
        confName: String,
        passWord: String,
        format: String?,
        confMode: Int,
        billingCode: String
    ): Conference {
        var response: retrofit2.Response<Response<Conference>>
        // execute blocks the calling thread; network and I/O exceptions are converted by
        // EMSDKUtils.getExecuteException, and the HTTP status is checked separately below.
        try {
            response = ImApi.ApiClient.api.createConference(
                ua.token, ua.appKeyPrefix, ua.appKeySuffix,
                CreateConf(
                    creator.userId,
                    passWord,
                    confName,
                    confType,
                    format ?: creator.userId,
                    confMode,
                    billingCode
                )
            ).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        // Both a non-successful status and a missing body become an exception built from
        // errorBody; once this check passes, the !! on body() below cannot fail.
        if (!response.isSuccessful || response.body() == null) {
            throw ErrorMapper.toException(response.errorBody())
        }
        // Returns the wrapper's data field rather than the Response wrapper.
        return response.body()!!.data
    }

    override fun getConfInfo(confId: Long): ConfInfo {
        var response: retrofit2.Response<Response<ConfInfo>>
        try {
            response = ImApi.ApiClient.api.getConferenceInfo(ua.token, ua.appKeyPrefix, ua.appKeySuffix, confId.toString()).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        // Uses the same status and body check as createConference, so failures surface as the
        // ErrorMapper exception rather than as a null result.
        if (!response.isSuccessful || response.body() == null) {
            throw ErrorMapper.toException(response.errorBody())
        }
        return response.body()!!.data
    }

    override fun getConfStatus(confIds: List<Long>): List<ConfStatus> {
        val builder = StringBuilder()
        for (id in confIds)
            // Unlike asyncGetConfStatus, every id is followed by a comma; for example, [5, 7]
            // sends "5,7,".
            builder.append("$id,")
        var response: retrofit2.Response<Response<List<ConfStatus>>>
        try {
            response = ImApi.ApiClient.api.getConferenceStatuses(ua.token, ua.appKeyPrefix, ua.appKeySuffix, builder.toString()).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (!response.isSuccessful || response.body() == null) {
            throw ErrorMapper.toException(response.errorBody())
        }
        return response.body()!!.data
    }

    /**
     * Returns an unexecuted Call, so the caller decides whether to enqueue it, as
     * asyncGetInviterList does, or to execute it.
     */
    override fun getInviterList(confId: Long): retrofit2.Call<Response<Memberlist>> {
        return ImApi.ApiClient.api.getConferenceMembers(ua.token, ua.appKeyPrefix, ua.appKeySuffix, confId.toString(), confId.toString())
    }

    override fun hangUpConf(confId: Long, operator: UserInfo): ConfInfo {
        var response: retrofit2.Response<Response<ConfInfo>>
        try {
            response = ImApi.ApiClient.api.hangUpConference(ua.token, ua.appKeyPrefix, ua.appKeySuffix, HangUpBody(confId.toString(), operator)).execute()
        } catch (e: Exception) {
            // The stack trace is printed before the exception is wrapped and rethrown; the other
            // blocking methods only rethrow.
            e.printStackTrace()
            throw EMSDKUtils.getExecuteException(e)
        }
        if (!response.isSuccessful || response.body() == null) {
            throw ErrorMapper.toException(response.errorBody())
        }
        return response.body()!!.data
    }

    override fun removeAllConfListener() {
        // Clearing and adding are done on the caller's thread while dispatch iterates on the UI
        // thread over a copy-on-write snapshot of the list.
        listenerList.clear()
    }

    override fun removeConfListener(cb: EMConfListener) {
        // remove returns false for an unknown listener, so removing one that was never added has
        // no effect.
        if (listenerList.contains(cb))
            listenerList.remove(cb)
    }

    override fun userJoinConference(
        confId: Long,
        userId: String,
        userName: String,
        durationMinute: Int,
        roleType: MutableList<Int>
    ): retrofit2.Call<Response<JoinResult>> {
        // confId and durationMinute are sent as strings; for example, 30 minutes becomes "30", and
        // roleType is passed as the caller's list.
        return ImApi.ApiClient.api.joinConference(ua.token, ua.appKeyPrefix, ua.appKeySuffix, JoinConf(confId.toString(), userId, userName, durationMinute.toString(), roleType))
    }

}
