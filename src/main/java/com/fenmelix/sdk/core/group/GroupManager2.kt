/*
 * Wraps the group REST endpoints of ImApi for one signed-in account and turns group-change events
 * pushed by a remote service into calls on registered EMGroupChangeListener objects. Every request
 * carries the same token, appKeyPrefix and appKeySuffix from the AccountInfo given at
 * construction. Each operation comes in up to three forms: a blocking one that executes the
 * Retrofit call and returns the data or throws, an Observable form that hands back the request for
 * the caller to subscribe to, and enqueued forms that report through EMCallBack or EMValueCallBack
 * wrappers. For events, registerConnector must be called so the remote service delivers payloads
 * to msgCallback; they then reach whichever listeners addGroupChangeListener has added by then.
 */
package com.fenmelix.sdk.core.group

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils

import io.reactivex.Observable

import com.fenmelix.sdk.core.bean.group.EMGroupOptions
import com.fenmelix.sdk.core.bean.group.GroupAnnounce
import com.fenmelix.sdk.core.bean.group.GroupAnnounceResult
import com.fenmelix.sdk.core.bean.group.GroupAvatar
import com.fenmelix.sdk.core.bean.group.GroupBlock
import com.fenmelix.sdk.core.bean.group.GroupBrief
import com.fenmelix.sdk.core.bean.group.GroupCreate
import com.fenmelix.sdk.core.bean.group.GroupDesc
import com.fenmelix.sdk.core.bean.group.GroupExt
import com.fenmelix.sdk.core.bean.group.GroupList
import com.fenmelix.sdk.core.bean.group.GroupListResult
import com.fenmelix.sdk.core.bean.group.GroupMembers
import com.fenmelix.sdk.core.bean.group.GroupName
import com.fenmelix.sdk.core.bean.group.GroupOpResult
import com.fenmelix.sdk.core.bean.group.GroupOwner
import com.fenmelix.sdk.core.bean.group.GroupTop
import com.fenmelix.sdk.core.bean.group.GroupUpdate
import com.fenmelix.sdk.core.bean.group.GroupUsers
import com.fenmelix.sdk.core.bean.group.SameGroup
import com.fenmelix.sdk.core.bean.group.UserInfo
import com.fenmelix.sdk.core.cb.BaseRetrofitEMCallBack
import com.fenmelix.sdk.core.cb.BaseRetrofitEMValueCallBack
import com.fenmelix.sdk.core.cb.EMCallBack
import com.fenmelix.sdk.core.cb.EMValueCallBack
import com.fenmelix.sdk.core.exception.EMException
import com.fenmelix.sdk.core.http.ErrorMapper
import com.fenmelix.sdk.core.http.ImApi
import com.fenmelix.sdk.core.http.modal.Response
import com.fenmelix.sdk.core.login.config.AccountInfo
import com.fenmelix.sdk.core.util.EMLog
import com.fenmelix.sdk.core.util.EMPreference
import com.fenmelix.sdk.core.util.EMSDKUtils
import com.fenmelix.sdk.protobuf.ImComm
import com.fenmelix.sdk.protobuf.MessageUtil

import com.fenmelix.sdk.core.service.IService

import retrofit2.Call
import retrofit2.Callback

/**
 * Parameters such as reason in the create methods, and the ones in asyncDownloadGroupSharedFile,
 * are part of the GroupManager signatures but are never read here, which is what the suppression
 * covers.
 */
@Suppress("UNUSED_PARAMETER")
class GroupManager2 constructor(private val context: Context, private val userAuth: AccountInfo) : GroupManager {

    /**
     * Listeners in insertion order; msgCallback hands each event to them in this order, and
     * addGroupChangeListener keeps each instance in the list at most once.
     */
    private val groupChangeListeners: MutableList<EMGroupChangeListener> = mutableListOf()

    /**
     * Returns the backing list itself under a read-only type, so later add or remove calls show up
     * in the returned reference.
     */
    fun getGroupChangeListeners(): List<EMGroupChangeListener> = groupChangeListeners

    /**
     * 注册群变化消息回调
     */
    @Throws(RemoteException::class)
    fun registerConnector(connector: IService) {
        // Until this runs, the remote service has no stub to call, so no group event reaches any
        // listener; a RemoteException from the binder call is passed on to the caller.
        connector.groupService.setGroupChangeListener(msgCallback)
    }

    // region 群监听事件
    private val msgCallback: GroupChangeListenerRemote.GroupChangeListenerStub = object : GroupChangeListenerRemote.GroupChangeListenerStub() {
        // Receives each pushed group change as a sequence number plus a serialized
        // ImComm.GroupChangeMsgSt payload.
        override fun onGroupChange(messageSeq: Long, msgData: ByteArray?) {
            // A null payload is dropped without notifying anyone.
            msgData?.let {
                // The timestamp and the parsed message are rebuilt inside the loop, once for each
                // listener; with no listeners registered, nothing is parsed at all.
                for (listener in groupChangeListeners) {
                    val msgTime = MessageUtil.getMsgTime(messageSeq)
                    // parseFrom throws on bytes that are not a valid GroupChangeMsgSt, and nothing
                    // in this method catches that.
                    val st = ImComm.GroupChangeMsgSt.parseFrom(it)
                    // The same parsed message goes to each listener through the one switch below.
                    dispatchGroupChange(msgTime, st, listener)
                }
            }
        }
    }

    /**
     * 群变化监听，内部使用（内部群变化转到公有层去使用）
     */
    private fun dispatchGroupChange(timestamp: Long, st: ImComm.GroupChangeMsgSt, listener: EMGroupChangeListener?) {
        // The group snapshot is built only when the message carries groupDetail; of all the cases
        // below, only ADD_MEM reads it.
        var groupInfo: GroupInfo? = st.groupDetail?.let {
            GroupInfo(
                    it.groupId,
                    it.name,
                    it.avatarUrl,
                    it.ownerId,
                    it.maxUserNum,
                    it.des,
                    it.announcement,
                    it.isDisturb,
                    it.isTop,
                    it.topTime,
                    it.memberNum,
                    it.ext)
        }
        // A missing type skips dispatch, and types not matched below fall into the empty else
        // branch, so they reach no listener.
        st.groupMsgType?.let { groupMsgType ->
            when (groupMsgType) {
                ImComm.GroupMsgTypeEnum.ADD_MEM -> {
                    // Handles members being added; uid here is the user the message refers to, as
                    // kept in prefixed form.
                    st.groupAddMem?.apply {
                        // 成员加入
                        // 被邀请加入的用户在触发该回调后，会同时触发onAutoAcceptInvitationFromGroup。
                        val invited = ArrayList<String>()
                        // Filters out uid by comparing the raw, still-prefixed strings, before any
                        // prefix is stripped. For example, addUidList ["p_a","p_b"] with uid "p_a"
                        // leaves ["p_b"].
                        for (ing in addUidList) {
                            if (ing != uid) {
                                invited.add(ing)
                            }
                        }
                        // Listeners receive bare ids: "p_b" becomes "b".
                        val mutableList = invited.map { stripPrefix(it) }
                        val gid = stripPrefix(groupId)
                        // onMemberJoined fires even when the filtered list is empty, for example
                        // when uid was the only id added.
                        listener?.onMemberJoined(gid, mutableList, timestamp)
                        // 用户被添加到群
                        groupInfo?.let {
                            // Fires only when the message carried groupDetail, converting the
                            // snapshot to an EMGroup and passing uid with its prefix stripped.
                            listener?.onAutoAcceptInvitationFromGroup(GroupInfo.toEMGroup(it), stripPrefix(uid), "", timestamp)
                        }
                    }
                }
                ImComm.GroupMsgTypeEnum.DEL_MEM -> {
                    // Handles members removed from the group; the current account and all other
                    // removed members are reported through different callbacks.
                    st.groupDelMem?.apply {
                        // 成员退出(自己被移出或退出)
                        val gid = stripPrefix(groupId)
                        // userAuth.username is compared against stripped ids, so it is taken to be
                        // the bare form of an id.
                        val userName = userAuth.username
                        // Example: delUidList ["p_me","p_x"] with username "me" gives ["me","x"];
                        // "me" matches, so onUserRemoved fires once.
                        val removedIds = delUidList.map { stripPrefix(it) }
                        if (removedIds.contains(userName)) {
                            // 用户被从群组中移除
                            listener?.onUserRemoved(gid, "", timestamp)
                        }
                        // Collects every removed id except the current user, still with its
                        // prefix; in the example above only "p_x" is kept.
                        val others = ArrayList<String>()
                        // The same stripped comparison as above decides who is skipped, so the
                        // current user never gets an onMemberExited for itself here.
                        for (accountId in delUidList) {
                            if (stripPrefix(accountId) == userName) continue
                            others.add(accountId)
                        }
                        for (accountId in others) {
                            // 其他成员退出群(自己除外)
                            listener?.onMemberExited(gid, stripPrefix(accountId), timestamp)
                        }
                    }
                }
                ImComm.GroupMsgTypeEnum.MEM_QUIT -> {
                    // Handles a single member quitting; exactly one of the two callbacks below
                    // fires for each message.
                    st.groupMemQuit?.apply {
                        // 成员退出群
                        if (stripPrefix(quitUid) == userAuth.username) {
                            // 用户被从群组中移除
                            listener?.onUserRemoved(stripPrefix(groupId), "", timestamp)
                        } else {
                            // 成员退出群组
                            val group = stripPrefix(groupId)
                            // Example: quitUid "p_x" while username is "me" gives
                            // onMemberExited(group, "x", timestamp).
                            listener?.onMemberExited(group, stripPrefix(quitUid), timestamp)
                        }
                    }
                }
                ImComm.GroupMsgTypeEnum.CHANGE_NAME -> {
                    // groupChangeName is read without a null check, unlike the other branches.
                    st.groupChangeName.apply {
                        // 群名修改
                        val group = stripPrefix(groupId)
                        // The operator id is stripped the same way as the group id before it
                        // reaches the listener.
                        val operator = stripPrefix(operId)
                        listener?.onGroupNameChange(group, newName, operator, timestamp)
                    }
                }
                ImComm.GroupMsgTypeEnum.CHANGE_MAXUSERS -> {
                    // The new limit is passed through as received; only the group id is stripped.
                    st.groupChangeMaxUsers?.apply {
                        // 群最大人数变化
                        listener?.onMaxUsersChange(stripPrefix(groupId), newMaxUsers, timestamp)
                    }
                }
                ImComm.GroupMsgTypeEnum.CHANGE_ANNOUNCE -> {
                    // The new announcement text is forwarded unchanged.
                    st.groupChangeAnnounce?.apply {
                        // 群公告修改
                        val group = stripPrefix(groupId)
                        listener?.onAnnouncementChanged(group, newAnnounce, timestamp)
                    }
                }
                ImComm.GroupMsgTypeEnum.CHANGE_DES -> {
                    // The new description text is forwarded unchanged.
                    st.groupChangeDes?.apply {
                        // 群描述修改
                        val group = stripPrefix(groupId)
                        listener?.onDescriptionChanged(group, newDes, timestamp)
                    }
                }
                ImComm.GroupMsgTypeEnum.CHANGE_AVATAR -> {
                    // The new avatar URL is forwarded unchanged.
                    st.groupChangeAvatar?.apply {
                        // 群头像修改
                        val group = stripPrefix(groupId)
                        listener?.onGroupAvatarChange(group, newUrl, timestamp)
                    }
                }
                ImComm.GroupMsgTypeEnum.CHANGE_OWNER -> {
                    // Both the new and the previous owner ids are stripped, and they are passed in
                    // that order: new owner first.
                    st.groupChangeOwner?.apply {
                        // 群主修改
                        val group = stripPrefix(groupId)
                        val newOwner = stripPrefix(newOwnerUid)
                        val oldOwner = stripPrefix(oldOwnerUid)
                        listener?.onOwnerChanged(group, newOwner, oldOwner, timestamp)
                    }
                }
                ImComm.GroupMsgTypeEnum.DISMISS -> {
                    // Reports the dissolved group by its stripped id.
                    st.groupDisMiss?.apply {
                        // 群解散
                        listener?.onGroupDestroyed(stripPrefix(groupId), "", timestamp)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Drops everything up to and including the first underscore: "p_u1" becomes "u1" and "a_b_c"
     * becomes "b_c". With no underscore, indexOf gives -1, so substring(0) returns the whole
     * string.
     */
    private fun stripPrefix(s: String): String {
        val index = s.indexOf("_")
        return s.substring(startIndex = index + 1)
    }
    // endregion

    // region 辅助方法
    private fun getApi(): ImApi {
        // Fetches the shared ImApi client on every call instead of holding it in a field.
        return ImApi.ApiClient.api
    }

    /**
     * Builds a comma-separated id string for the same-group query. Each item gets a trailing comma
     * unless indexOf places it at the last index: ["a","b","c"] gives "a,b,c", and an empty list
     * gives "".
     */
    private fun joinIds(uidList: MutableList<String>): String {
        uidList.reversed()
        val builder = StringBuilder()
        uidList.forEach { item ->
            var ing = item
            if (uidList.indexOf(ing) != uidList.size - 1) {
                ing += ","
            }
            builder.append(ing)
        }
        return builder.toString()
    }

    /**
     * Uses the same joining rule as joinIds, returning the builder instead of a String;
     * ["g1","g2"] gives "g1,g2".
     */
    private fun joinIdsToBuilder(groupIds: MutableList<String>): StringBuilder {
        val builder = StringBuilder()
        groupIds.forEach { item ->
            var ing = item
            if (groupIds.indexOf(ing) != groupIds.size - 1) {
                ing += ","
            }
            builder.append(ing)
        }
        return builder
    }

    /**
     * 群id有效性验证
     */
    private fun validateGroupId(groupId: String?, back: EMValueCallBack<in EMGroup>? = null): Boolean {
        // The result is true when the id is invalid (null or empty); in that case the optional
        // callback also gets onError with code -1. Callers treat true as the signal to stop.
        return if (TextUtils.isEmpty(groupId)) {
            back?.onError(-1, "请求参数错误，groupId不能为空")
            true
        } else false
    }
    // endregion

    // region 群相关
    /**
     * 往群中添加新的群成员
     * @param groupId 群id
     * @param member 群成员
     * @param user_info 群成员对应user_info，方便处理离线推送时能显示群成员名字,如果为空传""即可
     */
    override fun addUserToGroup(groupId: String, member: String, user_info: String): GroupOpResult {
        // Blocking form. Exceptions thrown by execute are converted by
        // EMSDKUtils.getExecuteException. A successful response with a body returns its data, and
        // any other response is turned into an exception by ErrorMapper from the error body. Most
        // blocking methods below follow this same pattern.
        val response = try {
            getApi().addGroupUserCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, member, UserInfo(user_info)).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 往群中添加新的群成员
     * @param groupId 群id
     * @param member 群成员
     * @param user_info 群成员对应user_info，方便处理离线推送时能显示群成员名字
     */
    override fun addUserToGroupRx(groupId: String, member: String, user_info: String): Observable<Response<GroupOpResult>> {
        // Returns the request as an Observable without subscribing, so the caller's subscription
        // and schedulers decide when and where it runs.
        return getApi().addGroupUser(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, member, UserInfo(user_info))
    }

    /**
     * 往群中添加新的群成员
     * @param groupId 群id
     * @param users 群成员列表
     * @param infos 群成员对应user_info，方便处理离线推送时能显示群成员名字
     */
    override fun addUsersToGroupRx(groupId: String, users: MutableList<String>, infos: MutableList<String>): Observable<Response<GroupOpResult>> {
        // Sends all user ids and their infos lists together in one GroupUsers body, in a single
        // request.
        return getApi().addGroupUsers(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupUsers(users, infos))
    }

    /**
     * 异步执行
     * 往群中添加新的群成员
     * @param groupId 群id
     * @param member 群成员
     * @param user_info 群成员对应user_info，方便处理离线推送时能显示群成员名字,如果为空传""即可
     */
    override fun asyncAddUserToGroup(groupId: String, member: String, user_info: String, cb: EMCallBack) {
        // Enqueues the request on Retrofit's background executor; BaseRetrofitEMCallBack turns the
        // outcome into success or error calls on cb, without returning data.
        getApi().addGroupUserCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, member, UserInfo(user_info)).enqueue(BaseRetrofitEMCallBack(cb))
    }

    /**
     * 异步执行
     * 往群中添加新的群成员
     * @param groupId 群id
     * @param member 群成员
     * @param user_info 群成员对应user_info，方便处理离线推送时能显示群成员名字,如果为空传""即可
     */
    override fun asyncAddUserToGroup(groupId: String, member: String, user_info: String, cb: EMValueCallBack<in GroupOpResult>) {
        // The value-callback variant hits the same endpoint; onGetData returns the GroupOpResult
        // unchanged, so the callback receives the server's data as is.
        getApi().addGroupUserCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, member, UserInfo(user_info)).enqueue(object : BaseRetrofitEMValueCallBack<GroupOpResult, GroupOpResult>(cb) {
            override fun onGetData(t: GroupOpResult): GroupOpResult {
                return t
            }
        })
    }

    /**
     * 异步执行
     * 往群中添加新的群成员
     * @param groupId 群id
     * @param users 群成员列表
     * @param infos 群成员对应user_info，方便处理离线推送时能显示群成员名字
     */
    override fun asyncAddUsersToGroup(groupId: String, users: MutableList<String>, infos: MutableList<String>, cb: EMCallBack) {
        // Callback-only variant of the batch add, sharing the body built for addUsersToGroupRx.
        getApi().addGroupUsersCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupUsers(users, infos)).enqueue(BaseRetrofitEMCallBack(cb))
    }

    /**
     * 异步执行
     * 往群中添加新的群成员
     * @param groupId 群id
     * @param users 群成员列表
     * @param infos 群成员对应user_info，方便处理离线推送时能显示群成员名字
     */
    override fun asyncAddUsersToGroup(groupId: String, users: MutableList<String>, infos: MutableList<String>, cb: EMValueCallBack<in GroupOpResult>) {
        // Batch add reporting the GroupOpResult to cb unchanged.
        getApi().addGroupUsersCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupUsers(users, infos)).enqueue(object : BaseRetrofitEMValueCallBack<GroupOpResult, GroupOpResult>(cb) {
            override fun onGetData(t: GroupOpResult): GroupOpResult {
                return t
            }
        })
    }

    /**
     * 异步执行
     * 修改群头像
     * @param groupId 群id
     * @param newAvatar 新的群头像地址
     */
    override fun asyncChangeGroupAvatar(groupId: String, newAvatar: String, cb: EMValueCallBack<in GroupOpResult>) {
        // Avatar, name, description and announcement changes all go through the one
        // updateGroupCall endpoint; only the body type (GroupAvatar, GroupName, GroupDesc,
        // GroupAnnounce) chooses which field changes.
        getApi().updateGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupAvatar(newAvatar)).enqueue(object : BaseRetrofitEMValueCallBack<GroupOpResult, GroupOpResult>(cb) {
            override fun onGetData(t: GroupOpResult): GroupOpResult {
                return t
            }
        })
    }

    /**
     * 异步执行
     * 修改群描述
     * @param groupId 群组id
     * @param newStr 群描述
     */
    override fun asyncChangeGroupDescription(groupId: String, newStr: String, cb: EMCallBack) {
        // Sends a GroupDesc body to the shared update endpoint; cb learns only success or failure.
        getApi().updateGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupDesc(newStr)).enqueue(BaseRetrofitEMCallBack(cb))
    }

    /**
     * 异步执行
     * 修改群描述
     * @param groupId 群组id
     * @param newStr 群描述
     */
    override fun asyncChangeGroupDescription(groupId: String, newStr: String, cb: EMValueCallBack<in GroupOpResult>) {
        // Same request as above, but cb receives the GroupOpResult.
        getApi().updateGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupDesc(newStr)).enqueue(object : BaseRetrofitEMValueCallBack<GroupOpResult, GroupOpResult>(cb) {
            override fun onGetData(t: GroupOpResult): GroupOpResult {
                return t
            }
        })
    }

    /**
     * 异步执行
     * 修改群名称
     * @param groupId 群组id
     * @param newName 新群名
     */
    override fun asyncChangeGroupName(groupId: String, newName: String, cb: EMCallBack) {
        // Sends a GroupName body to the shared update endpoint; cb learns only success or failure.
        getApi().updateGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupName(newName)).enqueue(BaseRetrofitEMCallBack(cb))
    }

    /**
     * 异步执行
     * 修改群名称
     * @param groupId 群组id
     * @param newName 新群名
     */
    override fun asyncChangeGroupName(groupId: String, newName: String, cb: EMValueCallBack<in GroupOpResult>) {
        // Same request as above, but cb receives the GroupOpResult.
        getApi().updateGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupName(newName)).enqueue(object : BaseRetrofitEMValueCallBack<GroupOpResult, GroupOpResult>(cb) {
            override fun onGetData(t: GroupOpResult): GroupOpResult {
                return t
            }
        })
    }

    /**
     * 异步执行
     * 转让群主
     * @param groupId 群id
     * @param newOwner 新群主id
     */
    override fun asyncChangeOwner(groupId: String, newOwner: String, cb: EMCallBack) {
        // Ownership transfer uses its own endpoint, updateGroupOwnerCall, not the shared update
        // call.
        getApi().updateGroupOwnerCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupOwner(newOwner)).enqueue(BaseRetrofitEMCallBack(cb))
    }

    /**
     * 异步执行
     * 转让群主
     * @param groupId 群id
     * @param newOwner 新群主id
     */
    override fun asyncChangeOwner(groupId: String, newOwner: String, cb: EMValueCallBack<in GroupOpResult>) {
        // Same transfer as above, but cb receives the GroupOpResult.
        getApi().updateGroupOwnerCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupOwner(newOwner)).enqueue(object : BaseRetrofitEMValueCallBack<GroupOpResult, GroupOpResult>(cb) {
            override fun onGetData(t: GroupOpResult): GroupOpResult {
                return t
            }
        })
    }

    /**
     * 异步执行
     * 创建群
     * @param name 群名
     * @param avatar 群头像地址
     * @param desc 群描述
     * @param allMembers 群成员列表
     * @param reason 邀请群成员时的邀请信息
     * @param options 创建群的选项
     * @param cb 回调函数
     */
    override fun asyncCreateGroup(name: String, avatar: String, desc: String, allMembers: MutableList<String>, reason: String, options: EMGroupOptions, cb: EMValueCallBack<in EMGroup>) {
        // The creator is always the signed-in username, and maxUsers and extField come from
        // options; reason is not part of the request body. The returned GroupInfo is converted to
        // EMGroup before it reaches cb.
        getApi().createGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, GroupCreate(name, avatar, userAuth.username, options.maxUsers,
                desc, "", allMembers, options.extField)).enqueue(object : BaseRetrofitEMValueCallBack<GroupInfo, EMGroup>(cb) {
            override fun onGetData(t: GroupInfo): EMGroup {
                return GroupInfo.toEMGroup(t)
            }
        })
    }

    /**
     * 异步执行
     * 退出群（将自己从群中移除）
     * @param groupId 群id
     */
    override fun asyncDeleteGroup(groupId: String, cb: EMValueCallBack<in GroupOpResult>) {
        // Despite the name, this removes only the current user from the group, through the same
        // request asyncLeaveGroup uses; the group itself is not dissolved.
        getApi().removeGroupUserCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, userAuth.username).enqueue(object : BaseRetrofitEMValueCallBack<GroupOpResult, GroupOpResult>(cb) {
            override fun onGetData(t: GroupOpResult): GroupOpResult {
                return t
            }
        })
    }

    /**
     * 异步执行
     * 解散群
     * @param groupId 群id
     */
    override fun asyncDestroyGroup(groupId: String, cb: EMCallBack) {
        // Dissolves the group through deleteGroupCall, as opposed to removing members.
        getApi().deleteGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId).enqueue(BaseRetrofitEMCallBack(cb))
    }

    /**
     * 异步执行
     * 解散群
     * @param groupId 群id
     */
    override fun asyncDestroyGroup(groupId: String, cb: EMValueCallBack<in GroupOpResult>) {
        // Dissolve variant that hands the GroupOpResult to cb.
        getApi().deleteGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId).enqueue(object : BaseRetrofitEMValueCallBack<GroupOpResult, GroupOpResult>(cb) {
            override fun onGetData(t: GroupOpResult): GroupOpResult {
                return t
            }
        })
    }

    /**
     * Returns at once without reading any argument, emCallBack included.
     */
    override fun asyncDownloadGroupSharedFile(groupId: String?, fileId: String?, savePath: String?, emCallBack: EMCallBack) {
        // 群文件下载暂不支持
    }

    /**
     * 异步执行
     * 查询群公告
     * @param groupId 群id
     */
    override fun asyncFetchGroupAnnouncement(groupId: String, cb: EMValueCallBack<in GroupAnnounceResult>) {
        // cb receives the whole GroupAnnounceResult, whereas the blocking fetchGroupAnnouncement
        // returns only its announcement string.
        getApi().getGroupAnnouncementCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId).enqueue(object : BaseRetrofitEMValueCallBack<GroupAnnounceResult, GroupAnnounceResult>(cb) {
            override fun onGetData(t: GroupAnnounceResult): GroupAnnounceResult {
                return t
            }
        })
    }

    /**
     * 异步执行
     * 获取群成员
     * @param groupId 群组id
     */
    override fun asyncFetchGroupMembers(groupId: String, cb: EMValueCallBack<in GroupMembers>) {
        // cb receives the member data exactly as the server returned it.
        getApi().getGroupMembersCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId).enqueue(object : BaseRetrofitEMValueCallBack<GroupMembers, GroupMembers>(cb) {
            override fun onGetData(t: GroupMembers): GroupMembers {
                return t
            }
        })
    }

    /**
     * Uses a plain Retrofit Callback instead of the BaseRetrofit wrappers, so responses are
     * handled in the two overrides below.
     */
    override fun asyncGetGroupExtension(groupId: String, cb: EMValueCallBack<in String>) {
        getApi().getGroupExt(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId)
                .enqueue(object : Callback<Response<GroupExt>> {
                    override fun onFailure(call: Call<Response<GroupExt>>?, t: Throwable?) {
                        // Network or conversion failures are routed through ErrorMapper to cb's
                        // error path.
                        ErrorMapper.reportValueError(t, cb)
                    }

                    override fun onResponse(call: Call<Response<GroupExt>>?, response: retrofit2.Response<Response<GroupExt>>?) {
                        // Every delivered response goes to onSuccess: the ext value when body and
                        // data are present, otherwise the empty string.
                        cb.onSuccess(response?.body()?.data?.ext ?: "")
                    }
                })
    }

    /**
     * 异步执行
     * 获取群组详情
     * @param groupId 群组id
     */
    override fun asyncGetGroupFromServer(groupId: String, cb: EMValueCallBack<in EMGroup>) {
        // Converts the returned GroupInfo to EMGroup before cb sees it; unlike getGroupFromServer,
        // groupId is not checked for emptiness first.
        getApi().getGroupDetailsCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId).enqueue(object : BaseRetrofitEMValueCallBack<GroupInfo, EMGroup>(cb) {
            override fun onGetData(t: GroupInfo): EMGroup {
                return GroupInfo.toEMGroup(t)
            }
        })
    }

    /**
     * 异步执行
     * 根据更新时间获取，自己当前的群组信息
     * @param updateTime 为0时拉取全量，否则使用本地保存的更新时间
     */
    override fun asyncGetGroupList(updateTime: Long, cb: EMValueCallBack<in GroupListResult>) {
        // A delegated property backed by EMPreference under a key unique to each user, such as
        // "updateTime-alice", that defaults to 0; reading it returns the last stored value, and
        // assigning it stores a new one.
        var newUpdateTime: Long by EMPreference(context, "updateTime-${userAuth.username}", 0L)
        EMLog.i("GroupManagerImpl", "Core asyncGetGroupList userName:${userAuth.username} updateTime is $updateTime,newUpdateTime:$newUpdateTime")
        // Only the zero/non-zero distinction of updateTime matters: 0 asks for the full list, and
        // any other value is replaced by the stored time. Example: with 5000 stored, passing 1 or
        // 99 both send 5000.
        val updateTimeByLocal: Long = if (updateTime == 0L) 0L else newUpdateTime
        // The current username selects whose groups are listed.
        getApi().getUserGroupsCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, userAuth.username, updateTimeByLocal).enqueue(object : BaseRetrofitEMValueCallBack<GroupList, GroupListResult>(cb) {
            override fun onGetData(t: GroupList): GroupListResult {
                // 保存更新时间
                newUpdateTime = t.last_update_time
                // Converts each brief entry to EMGroup and replaces a null delete_group list with
                // an empty one; the result carries the server's last_update_time.
                return GroupListResult(
                        t.group.map { GroupBrief.getEMGroup(it) },
                        t.delete_group ?: emptyList(),
                        t.last_update_time)
            }
        })
    }

    /**
     * 异步执行
     * 根据更新时间获取，自己当前的群组信息
     * @param type 更新类型
     */
    override fun asyncGetGroupList(type: UpdateType, cb: EMValueCallBack<in GroupListResult>) {
        // ALL maps to 0 for a full fetch; every other type maps to 1, which the method above then
        // swaps for the stored time.
        asyncGetGroupList(if (type == UpdateType.ALL) 0L else 1L, cb)
    }

    /**
     * 异步执行
     * 退出群
     * @param groupId 群id
     */
    override fun asyncLeaveGroup(groupId: String, cb: EMCallBack) {
        // Removes the signed-in username from the group; cb learns only success or failure.
        getApi().removeGroupUserCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, userAuth.username).enqueue(BaseRetrofitEMCallBack(cb))
    }

    /**
     * 异步执行
     * 把成员从群组中移除
     * @param groupId 群组id
     * @param member 群成员id
     */
    override fun asyncRemoveUserFromGroup(groupId: String, member: String, cb: EMCallBack) {
        // Removes the given member through the single-user endpoint.
        getApi().removeGroupUserCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, member).enqueue(BaseRetrofitEMCallBack(cb))
    }

    /**
     * 异步执行
     * 把成员从群组中移除
     * @param groupId 群组id
     * @param member 群成员id
     */
    override fun asyncRemoveUserFromGroup(groupId: String, member: String, cb: EMValueCallBack<in GroupOpResult>) {
        // This value-callback form sends the single member through the multi-user removal endpoint
        // below instead of the single-user one used above.
        asyncRemoveUsersFromGroup(groupId, member, cb)
    }

    /**
     * 异步执行
     * 把成员从群组中移除
     * @param groupId 群组id
     * @param users 群成员id
     */
    override fun asyncRemoveUsersFromGroup(groupId: String, users: String, cb: EMCallBack) {
        // users is one String sent to the batch removal endpoint as given; nothing here splits or
        // joins it.
        getApi().removeGroupUsersCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, users).enqueue(BaseRetrofitEMCallBack(cb))
    }

    /**
     * 异步执行
     * 把成员从群组中移除
     * @param groupId 群组id
     * @param users 群成员id
     */
    override fun asyncRemoveUsersFromGroup(groupId: String, users: String, cb: EMValueCallBack<in GroupOpResult>) {
        // Batch removal reporting the GroupOpResult to cb unchanged.
        getApi().removeGroupUsersCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, users).enqueue(object : BaseRetrofitEMValueCallBack<GroupOpResult, GroupOpResult>(cb) {
            override fun onGetData(t: GroupOpResult): GroupOpResult {
                return t
            }
        })
    }

    /**
     * 异步执行
     * 修改群公告
     * @param groupId 群id
     * @param newAnnouncement 新公告
     */
    override fun asyncUpdateGroupAnnouncement(groupId: String, newAnnouncement: String, cb: EMCallBack) {
        // Sends a GroupAnnounce body to the shared update endpoint; cb learns only success or
        // failure.
        getApi().updateGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupAnnounce(newAnnouncement)).enqueue(BaseRetrofitEMCallBack(cb))
    }

    /**
     * 异步执行
     * 修改群公告
     * @param groupId 群id
     * @param newAnnouncement 新公告
     */
    override fun asyncUpdateGroupAnnouncement(groupId: String, newAnnouncement: String, cb: EMValueCallBack<in GroupOpResult>) {
        // Same announcement update as above, but cb receives the GroupOpResult.
        getApi().updateGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupAnnounce(newAnnouncement)).enqueue(object : BaseRetrofitEMValueCallBack<GroupOpResult, GroupOpResult>(cb) {
            override fun onGetData(t: GroupOpResult): GroupOpResult {
                return t
            }
        })
    }

    override fun asyncUpdateGroupExtension(groupId: String, extension: String, cb: EMValueCallBack<in GroupOpResult>) {
        // Extension writes go to updateGroupExt, not to the shared updateGroupCall.
        getApi().updateGroupExt(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupExt(extension))
                .enqueue(object : Callback<Response<GroupOpResult>> {
                    override fun onFailure(call: Call<Response<GroupOpResult>>?, t: Throwable?) {
                        // Transport failures are reported through ErrorMapper, as in
                        // asyncGetGroupExtension.
                        ErrorMapper.reportValueError(t, cb)
                    }

                    override fun onResponse(call: Call<Response<GroupOpResult>>?, response: retrofit2.Response<Response<GroupOpResult>>?) {
                        // Only a successful response with a body reaches onSuccess. The value
                        // passed may be null when its data is missing.
                        if (response != null && response.isSuccessful && response.body() != null) {
                            (cb as EMValueCallBack<GroupOpResult?>).onSuccess(response.body()?.data)
                        } else {
                            // Turns the error body, or a null response, into an EMException so its
                            // code and message can feed cb.onError; a null detailMessage is sent
                            // as "".
                            val exception = ErrorMapper.toException(response?.errorBody())
                            cb.onError(exception.errorCode, exception.detailMessage ?: "")
                        }
                    }
                })
    }

    /**
     * 群免打扰
     * @param groupId 群id
     */
    override fun blockGroupMessageRx(groupId: String): Observable<Response<String>> {
        // Turns on do-not-disturb by sending GroupBlock(true) to setGroupDisturb;
        // unblockGroupMessageRx sends false to the same endpoint.
        return getApi().setGroupDisturb(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupBlock(true))
    }

    /**
     * 修改群头像
     * @param groupId 群组id
     * @param newAvatar 新头像地址
     */
    override fun changeGroupAvatar(groupId: String, newAvatar: String): GroupOpResult {
        // Blocking avatar change through the shared update endpoint, following the same execute,
        // convert and throw pattern as addUserToGroup.
        val response = try {
            getApi().updateGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupAvatar(newAvatar)).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 修改群头像
     * @param groupId 群组id
     * @param newAvatar 新头像地址
     */
    override fun changeGroupAvatarRx(groupId: String, newAvatar: String): Observable<Response<GroupOpResult>> {
        // Observable form of the avatar update; nothing is sent until the caller subscribes.
        return getApi().updateGroup(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupAvatar(newAvatar))
    }

    /**
     * 修改群描述
     * @param groupId 群组id
     * @param groupDesc   群描述
     */
    override fun changeGroupDescription(groupId: String, groupDesc: String): GroupOpResult {
        val response = try {
            // Blocking description change through the shared update endpoint with a GroupDesc
            // body.
            getApi().updateGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupDesc(groupDesc)).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 修改群描述
     * @param groupId 群组id
     * @param groupDesc   群描述
     */
    override fun changeGroupDescriptionRx(groupId: String, groupDesc: String): Observable<Response<GroupOpResult>> {
        // Observable form of the description update with a GroupDesc body.
        return getApi().updateGroup(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupDesc(groupDesc))
    }

    /**
     * @param groupId 群组id
     * @param newName 群名
     */
    override fun changeGroupName(groupId: String, newName: String): GroupOpResult {
        val response = try {
            // Blocking name change; the body is a GroupName.
            getApi().updateGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupName(newName)).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * @param groupId 群组id
     * @param newName 群名
     */
    override fun changeGroupNameRx(groupId: String, newName: String): Observable<Response<GroupOpResult>> {
        // Observable form of the name change.
        return getApi().updateGroup(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupName(newName))
    }

    /**
     * 转让群主
     * @param groupId 群id
     * @param newOwner 新群主id
     */
    override fun changeGroupOwnerRx(groupId: String, newOwner: String): Observable<Response<GroupOpResult>> {
        // Observable form of ownership transfer through the owner endpoint.
        return getApi().updateGroupOwner(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupOwner(newOwner))
    }

    /**
     * 转让群主
     * @param groupId 群id
     * @param newOwner 新群主id
     */
    override fun changeOwner(groupId: String, newOwner: String): GroupOpResult {
        val response = try {
            // Blocking ownership transfer; a failed response is thrown as the exception
            // ErrorMapper builds.
            getApi().updateGroupOwnerCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupOwner(newOwner)).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 返回多个用户所在群id的交集
     * @param allMembers 多个用户id
     */
    override fun checkGroupExist(allMembers: MutableList<String>): List<String> {
        val response = try {
            // The member ids are joined into one comma-separated string before they are sent; see
            // joinIds.
            getApi().getSameGroupMembers(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, joinIds(allMembers)).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            // Returns only group_ids from the SameGroup data, the groups that all of the given
            // users share.
            return response.body()!!.data.group_ids
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 返回多个用户所在群id的交集
     * @param allMembers 多个用户id
     */
    override fun checkGroupExist(allMembers: MutableList<String>, cb: EMValueCallBack<in List<String>>) {
        // Enqueued form of the same query; onGetData pulls group_ids out of the SameGroup data.
        getApi().getSameGroupMembers(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, joinIds(allMembers)).enqueue(object : BaseRetrofitEMValueCallBack<SameGroup, List<String>>(cb) {
            override fun onGetData(t: SameGroup): List<String> {
                return t.group_ids
            }
        })
    }

    /**
     * 创建群
     * @param name 群名
     * @param avatar 群头像地址
     * @param desc 群描述
     * @param allMembers 群成员列表
     * @param reason 邀请群成员时的邀请信息
     * @param options 创建群的选项
     */
    override fun createGroup(name: String, avatar: String, desc: String, allMembers: MutableList<String>, reason: String, options: EMGroupOptions): EMGroup {
        val response = try {
            // Builds the same GroupCreate body as asyncCreateGroup, with the signed-in user as
            // creator, and executes it on the calling thread.
            getApi().createGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, GroupCreate(name, avatar,
                    userAuth.username, options.maxUsers, desc, "", allMembers, options.extField)).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            // The created group's GroupInfo is converted to EMGroup before it is returned.
            return GroupInfo.toEMGroup(response.body()!!.data)
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 创建群
     * @param name 群名
     * @param avatar 群头像地址
     * @param desc 群描述
     * @param allMembers 群成员列表
     * @param reason 邀请群成员时的邀请信息
     * @param options 创建群的选项
     */
    override fun createGroupRx(name: String, avatar: String, desc: String, allMembers: MutableList<String>, reason: String, options: EMGroupOptions): Observable<Response<GroupInfo>> {
        // Logs the group name and the member list before the request is returned.
        EMLog.i("GroupManagerImpl", "Core createGroupRx name:$name allMembers:$allMembers ")
        return getApi().createGroup(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, GroupCreate(name, avatar, userAuth.username,
                options.maxUsers, desc, "", allMembers, options.extField))
    }

    /**
     * 删除群聊（只执行退群）
     */
    override fun deleteGroupRx(groupId: String, selfId: String): Observable<Response<GroupOpResult>> {
        // selfId is passed straight through as the member to remove, so any id given here is the
        // one taken out of the group.
        return removeUserFromGroupRx(groupId, selfId)
    }

    /**
     * 解散群组
     * @param groupId 群id
     */
    override fun destroyGroup(groupId: String): GroupOpResult {
        val response = try {
            // Blocking dissolve; it returns the server's GroupOpResult on success.
            getApi().deleteGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 解散群组
     * @param groupId 群id
     */
    override fun destroyGroupRx(groupId: String): Observable<Response<GroupOpResult>> {
        // Observable form of dissolving the group.
        return getApi().deleteGroup(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId)
    }

    /**
     * 查询群公告
     * @param groupId 群组id
     */
    override fun fetchGroupAnnouncement(groupId: String): String {
        val response = try {
            getApi().getGroupAnnouncementCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            // Returns only the announcement text from the result, not the whole
            // GroupAnnounceResult.
            return response.body()!!.data.announcement
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 查询群成员
     * @param groupId 群组id
     */
    override fun fetchGroupMembers(groupId: String): GroupMembers {
        try {
            // The log text is fixed and does not include the group id value.
            EMLog.i("GroupManagerImpl", "fetchGroupMembersRx groupId")
            val response = getApi().getGroupMembersCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId).execute()
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!.data
            } else {
                // This exception is thrown inside the try, so it is also caught below and passed
                // through EMSDKUtils.getExecuteException, unlike the other blocking methods.
                throw ErrorMapper.toException(response.errorBody())
            }
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
    }

    /**
     * 查询群成员
     * @param groupId 群组id
     */
    override fun fetchGroupMembersRx(groupId: String): Observable<Response<GroupMembers>> {
        // Logs before returning the Observable; the request itself starts only on subscription.
        EMLog.i("GroupManagerImpl", "fetchGroupMembersRx groupId")
        return getApi().getGroupMembers(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId)
    }

    /**
     * 获取所有群（从服务器拉取全量群列表）
     */
    override fun getAllGroups(): List<EMGroup> {
        // Always asks for the full list (UpdateType.ALL, which maps to 0) and drops the
        // deleted-group part of the result.
        return getGroupList(UpdateType.ALL).groups
    }

    /**
     * 查询群公告
     * @param groupId 群组id
     */
    override fun getAnnouncementRx(groupId: String): Observable<Response<GroupAnnounceResult>> {
        // Observable form that yields the whole announcement result.
        return getApi().getGroupAnnouncement(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId)
    }

    override fun getGroupExtension(groupId: String): String {
        val response = try {
            getApi().getGroupExt(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            // Returns the ext field of the data; failures are thrown rather than mapped to "" as
            // in asyncGetGroupExtension.
            return response.body()!!.data.ext
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 获取群组详情
     * @param groupId 群组id
     */
    override fun getGroupFromServer(groupId: String): EMGroup {
        // No callback is passed, so the only signal for an empty id is this EMException with code
        // 1, thrown before any request is made.
        if (validateGroupId(groupId)) {
            throw EMException("请求参数错误，groupId不能为空", 1)
        }
        val response = try {
            getApi().getGroupDetailsCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            // The data is taken as GroupInfo and converted to the public EMGroup type.
            val groupInfo: GroupInfo = response.body()!!.data
            return GroupInfo.toEMGroup(groupInfo)
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 获取群组详情
     * @param groupId 群组id
     */
    override fun getGroupFromServerRx(groupId: String): Observable<Response<GroupInfo>> {
        // Observable form of the group-detail request; it emits the raw GroupInfo without
        // converting it.
        return getApi().getGroupDetail(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId)
    }

    /**
     * 根据更新时间获取群组
     * @param updateTime 更新时间
     */
    override fun getGroupList(updateTime: Long): GroupListResult {
        val response = try {
            // Unlike the async version, the given updateTime is sent as is, without reading or
            // updating the stored preference.
            getApi().getUserGroupsCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, userAuth.username, updateTime).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!.data
            // The returned time is the updateTime passed in, not the server's last_update_time; a
            // null delete_group becomes an empty list.
            return GroupListResult(
                    data.group.map { GroupBrief.getEMGroup(it) },
                    data.delete_group ?: emptyList(),
                    updateTime)
        }
        throw ErrorMapper.toException(response.errorBody())
    }

    /**
     * 拉取群列表
     */
    override fun getGroupList(type: UpdateType): GroupListResult {
        // ALL sends 0 and every other type sends the literal value 1 to the blocking fetch above.
        return getGroupList(if (type == UpdateType.ALL) 0L else 1L)
    }

    /**
     * 拉取回来的群
     * @param updateTime 更新时间
     */
    override fun getGroupListRx(updateTime: Long): Observable<Response<GroupList>> {
        // Observable form of the group-list request; it sends updateTime unchanged and emits the
        // raw GroupList.
        return getApi().getUserGroups(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, userAuth.username, updateTime)
    }


    /**
     * 根据群id，获取群组
     * @param groupIds 群id集合
     */
    override fun getGroupsFromServer(groupIds: MutableList<String>): List<EMGroup> {
        // Joins the ids into one comma-separated query string, for example ["g1","g2"] to "g1,g2".
        val builder = joinIdsToBuilder(groupIds)
        val response = try {
            getApi().getGroupInfosCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, builder.toString()).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            // Each returned GroupInfo becomes an EMGroup, in the order the server lists them.
            return response.body()!!.data.map {
                GroupInfo.toEMGroup(it)
            }
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 根据群id，获取群组
     * @param groupIds 群id集合
     */
    override fun getGroupsFromServerRx(groupIds: MutableList<String>): Observable<Response<MutableList<GroupInfo>>> {
        val builder = joinIdsToBuilder(groupIds)
        // The builder is logged through its toString, which is the exact joined id string that is
        // then sent.
        EMLog.i("GroupManagerImpl", "Core getGroupsFromServerRx groupIds $builder")
        return getApi().getGroupInfos(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, builder.toString())
    }

    override fun getJoinedGroupsFromServerRx(pageSize: Int, cursor: String): Observable<Response<GroupList>> {
        // 分页参数未使用，始终拉取全量群列表
        return getApi().getUserGroups(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, userAuth.username, 0L)
    }

    override fun groupTopRx(groupId: String, top: Boolean): Observable<Response<String>> {
        // Sends the flag in a GroupTop body; the Observable emits a String response.
        return getApi().updateGroupTop(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupTop(top))
    }

    override fun groupUpdate(lastTs: Long): Observable<Response<GroupUpdate>> {
        // Passes lastTs to getGroupUpdate; what the server returns for it is defined by the
        // GroupUpdate response.
        return getApi().getGroupUpdate(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, lastTs)
    }

    /**
     * 往群中添加新的群成员
     * @param groupId 群id
     * @param member 群成员
     * @param user_info 群成员对应user_info，方便处理离线推送时能显示群成员名字,如果为空传""即可
     */
    override fun inviteUser(groupId: String, member: String, user_info: String): GroupOpResult {
        val response = try {
            // Sends the same single-member add request as addUserToGroup, with the same result and
            // errors.
            getApi().addGroupUserCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, member, UserInfo(user_info)).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 往群中添加新的群成员
     * @param groupId 群id
     * @param users 群成员列表
     * @param infos 群成员对应user_info，方便处理离线推送时能显示群成员名字
     */
    override fun inviteUsers(groupId: String, users: MutableList<String>, infos: MutableList<String>): GroupOpResult {
        val response = try {
            // Blocking batch invite; the body matches the one built in addUsersToGroupRx.
            getApi().addGroupUsersCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupUsers(users, infos)).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 退出群
     * @param groupId 群id
     */
    override fun leaveGroup(groupId: String): GroupOpResult {
        val response = try {
            // Blocking leave; the member removed is always the signed-in username.
            getApi().removeGroupUserCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, userAuth.username).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    override fun addGroupChangeListener(cb: EMGroupChangeListener) {
        // Adding the same instance again leaves the list unchanged, so a listener is never called
        // twice for one event.
        if (!groupChangeListeners.contains(cb)) {
            groupChangeListeners.add(cb)
        }
    }

    override fun removeGroupChangeListener(cb: EMGroupChangeListener) {
        // Removing a listener that was never added does nothing.
        if (groupChangeListeners.contains(cb)) {
            groupChangeListeners.remove(cb)
        }
    }

    /**
     * 把成员从群组中移除
     * @param groupId 群组id
     * @param member 群成员id
     */
    override fun removeUserFromGroup(groupId: String, member: String): GroupOpResult {
        val response = try {
            // Blocking removal of one member through the single-user endpoint.
            getApi().removeGroupUserCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, member).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 把成员从群组中移除
     * @param groupId 群组id
     * @param member 群成员id
     */
    override fun removeUserFromGroupRx(groupId: String, member: String): Observable<Response<GroupOpResult>> {
        // Observable form of single-member removal; deleteGroupRx also goes through it.
        return getApi().removeGroupUser(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, member)
    }

    /**
     * 把成员从群组中移除
     * @param groupId 群组id
     * @param users 群成员id
     */
    override fun removeUsersFromGroupRx(groupId: String, users: String): Observable<Response<GroupOpResult>> {
        // Observable form of batch removal; users is sent as the caller formatted it.
        return getApi().removeGroupUsers(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, users)
    }

    override fun unblockGroupMessageRx(groupId: String): Observable<Response<String>> {
        // Sends GroupBlock(false) to the same disturb endpoint that blockGroupMessageRx uses with
        // true.
        return getApi().setGroupDisturb(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupBlock(false))
    }

    /**
     * 修改群公告
     * @param groupId 群id
     * @param newAnnouncement 新公告
     */
    override fun updateGroupAnnouncement(groupId: String, newAnnouncement: String): GroupOpResult {
        val response = try {
            // Blocking announcement update through the shared update endpoint with a GroupAnnounce
            // body.
            getApi().updateGroupCall(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupAnnounce(newAnnouncement)).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }

    /**
     * 修改群公告
     * @param groupId 群id
     * @param newAnnouncement 新公告
     */
    override fun updateGroupAnnouncementRx(groupId: String, newAnnouncement: String): Observable<Response<GroupOpResult>> {
        // Observable form of the announcement update.
        return getApi().updateGroup(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupAnnounce(newAnnouncement))
    }

    override fun updateGroupExtension(groupId: String, extension: String): GroupOpResult {
        val response = try {
            // Blocking extension update through updateGroupExt; unlike the async form, a failed
            // response is thrown rather than passed to a callback.
            getApi().updateGroupExt(userAuth.token, userAuth.appKeyPrefix, userAuth.appKeySuffix, groupId, GroupExt(extension)).execute()
        } catch (e: Exception) {
            throw EMSDKUtils.getExecuteException(e)
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.data
        } else {
            throw ErrorMapper.toException(response.errorBody())
        }
    }
    // endregion

}
