/*
 * Refreshes the locally cached aliases, friends, groups, group members, cooperation contacts and
 * the user's own profile from the IM group manager and the HTTP APIs. Each public method starts
 * with a one-item Observable that asks RLMUpdateLogHelper whether an update may run now, and a
 * filter drops a false answer so the chain just completes without emitting. Fetching runs on the
 * io scheduler. Results are written on the main thread, mostly inside a Realm transaction that
 * also records the success time, and errors record a failure time. Group refreshes chain group
 * info, then members, then user details, and announce each step with a GroupEvent on EventBus.
 */
package com.calnovan.hio.data.repository

import io.reactivex.android.schedulers.AndroidSchedulers

import android.text.TextUtils
import io.reactivex.Observable
import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.exception.EMException
import com.fenmelix.sdk.core.group.EMGroup
import com.fenmelix.sdk.core.group.UpdateType
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.OrganizationApi
import com.calnovan.hio.api.UserApi
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.dto.FriendListDTO
import com.calnovan.hio.data.dto.QueryCooperationMembersDTO
import com.calnovan.hio.data.entity.FriendListData
import com.calnovan.hio.data.local.RLMFriendHelper
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.data.local.RLMUpdateLogHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.org.CooperateUserData
import com.calnovan.hio.data.org.OrgMember
import com.calnovan.hio.data.user.AliasData
import com.calnovan.hio.data.user.AliasDTO
import com.calnovan.hio.data.user.GroupUserData
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.event.CooperateCompanyEvent
import com.calnovan.hio.event.GroupEvent
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.park.base.utils.AccountHelper
import org.greenrobot.eventbus.EventBus

class UpdateModel {

    /**
     * Calls the group manager synchronously when subscribed, so it runs on whatever scheduler the
     * caller subscribes on. A thrown exception reaches the subscriber as onError because RxJava's
     * create catches it.
     */
    private fun getGroupAll(): Observable<List<EMGroup>> {
        return Observable.create<List<EMGroup>> {
            it.onNext(EMClient.groupManager().getGroupList(UpdateType.ALL).groups)
            it.onComplete()
        }
    }

    /**
     * Fetches one group from the server rather than the local cache, and catches the exception
     * itself so callers can inspect an EMException's error code.
     */
    private fun getGroupInfo(groupId: String): Observable<EMGroup> {
        return Observable.create<EMGroup> {
            try {
                it.onNext(EMClient.groupManager().getGroupFromServer(groupId))
            } catch (ex: Exception) {
                it.onError(ex)
            } finally {
                it.onComplete()
            }
        }
    }

    /**
     * Emits only the member id list returned by fetchGroupMembers, blocking the subscribing thread
     * until it arrives.
     */
    private fun getGroupMembers(groupId: String): Observable<List<String>> {
        return Observable.create<List<String>> {
            it.onNext(EMClient.groupManager().fetchGroupMembers(groupId).members)
            it.onComplete()
        }
    }

    /**
     * If the gate returns false, nothing is emitted, so neither the Realm write nor the failure
     * timestamp happens. subscribeOn puts the gate check and the request on io, and observeOn
     * moves the write to the main thread.
     */
    fun updateAlias(isForce: Boolean = false): Observable<ApiResponse<AliasData>> {
        return Observable.create<Boolean> {
            it.onNext(RLMUpdateLogHelper.getInstance().isCanUpdateAlias(isForce))
            it.onComplete()
        }.filter {
            it == true
        }.flatMap {
            val aliasDTO = AliasDTO()
            SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(UserApi::class.java).getFriendAliasList(aliasDTO))
        }.subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    it.data?.let { data ->
                        val aliasList = data.aliasList
                        // An empty alias list skips the transaction entirely, so no success time
                        // is recorded for that response.
                        if (aliasList.isNotEmpty()) {
                            // use closes the Realm instance after the transaction, whether it
                            // commits or throws.
                            RealmHelper.getInstance().realm.use { realm ->
                                realm.executeTransaction {
                                    aliasList.forEach { alias ->
                                        RLMUserHelper.getInstance().updateAlias(realm,
                                                alias.mId,
                                                alias.aliasName,
                                                alias.aliasNameFull,
                                                alias.aliasNameSimple)
                                    }

                                    // Writing the success time in the same transaction means it is
                                    // committed only together with the aliases.
                                    RLMUpdateLogHelper.getInstance().setAliasSuccessUpdateTime(realm)
                                }
                            }
                        }
                    }
                }.doOnError {
                    // Placed after doOnNext, so a failed gate check, a failed request or a failed
                    // Realm write all mark the alias update as failed.
                    RLMUpdateLogHelper.getInstance().setAliasFailedUpdateTime()
                }
    }

    fun updateFriendList(isForce: Boolean = false): Observable<ApiResponse<FriendListData>> {
        return Observable.create<Boolean> {
            it.onNext(RLMUpdateLogHelper.getInstance().isCanUpdateFriendList(isForce))
            it.onComplete()
        }.filter {
            it == true
        }.flatMap {
            // Runs on the io thread before the request is made, and only when the gate allowed the
            // update.
            ChatMessageSender.clearChatSendStates()

            val accountId = AccountHelper.getUserId()
            val friendListDTO = FriendListDTO(accountId)
            SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(OrganizationApi::class.java).queryFriendList(friendListDTO))
        }.subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Both the response data and its inner list must be non-null. Otherwise
                    // nothing is saved and no success time is set, although the response is still
                    // passed on.
                    it.data?.data?.let { friendList ->
                        RealmHelper.getInstance().realm.use { realm ->
                            realm.executeTransaction {
                                RLMFriendHelper.instance().saveFriendsInfoToDB(realm, friendList)
                                RLMUpdateLogHelper.getInstance().setFriendListSuccessUpdateTime(realm)
                            }
                        }
                    }
                }.doOnError {
                    RLMUpdateLogHelper.getInstance().setFriendListFailedUpdateTime()
                }
    }

    /**
     * Thread hops: the gate and the group fetch run on io. Local writes and events run on the main
     * thread. The member fetch and user lookup go back to io, so Realm helpers are only touched
     * from the main thread here.
     */
    fun updateGroup(groupId: String, isForce: Boolean = false): Observable<ApiResponse<List<GroupUserData>>> {
        return Observable.create<Boolean> {
            it.onNext(RLMUpdateLogHelper.getInstance().isCanUpdateGroup(groupId, isForce))
            it.onComplete()
        }
                .filter {
                    it == true
                }
                .flatMap {
                    getGroupInfo(groupId)
                }.observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // Only EMException codes are checked. Any other error changes nothing locally,
                    // and every error, including the listed codes, still reaches the subscriber.
                    if (it is EMException) {
                        val errorCode = it.errorCode
                        // on these group errors the group is removed locally
                        when (errorCode) {
                            600,
                            602,
                            605 -> {
                                RLMGroupHelper.getInstance().deleteGroupById(groupId)
                                EventBus.getDefault().post(GroupEvent(groupId, 7))
                            }

                            else -> {

                            }
                        }
                    }
                }
                .doOnNext {
                    RLMGroupHelper.getInstance().updateGroup(it)
                    // A group whose id is null is announced with an empty id.
                    EventBus.getDefault().post(GroupEvent(it.groupId ?: "", 6))
                }.observeOn(SchedulerProvider.instance.ioScheduler)
                .flatMap {
                    getGroupMembers(groupId)
                }.observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    RLMGroupHelper.getInstance().updateGroupMembers(groupId, it)
                    EventBus.getDefault().post(GroupEvent(groupId, 4))
                }.observeOn(SchedulerProvider.instance.ioScheduler)
                .map {
                    // The owner is read from Realm after updateGroup stored the fetched group, and
                    // comes first. For example, owner "a" and members ["b","c"] give
                    // ["a","b","c"].
                    val memberIds = arrayListOf<String>()

                    val ownerId = RLMGroupHelper.getInstance().getGroupOwner(groupId)
                    // A group with an empty owner id contributes only its member list.
                    if (!TextUtils.isEmpty(ownerId)) {
                        memberIds.add(ownerId)
                    }
                    if (it.isNotEmpty()) {
                        memberIds.addAll(it)
                    }

                    return@map memberIds
                }.flatMap {
                    // Its success or failure timestamp is what finally marks this group as
                    // refreshed.
                    updateGroupMembersInfo(groupId, it)
                }.subscribeOn(SchedulerProvider.instance.ioScheduler)

    }

    /**
     * Takes no isForce. The gate alone decides, but each group found is then refreshed with
     * isForce set to true.
     */
    fun updateGroupAll(): Observable<ApiResponse<List<GroupUserData>>> {
        return Observable.create<Boolean> {
            it.onNext(RLMUpdateLogHelper.getInstance().isCanUpdateGroupAll())
            it.onComplete()
        }.filter {
            it == true
        }.flatMap {
            getGroupAll()
        }.observeOn(AndroidSchedulers.mainThread()).map { groups ->
            val listGroupIds = arrayListOf<String>()
            RealmHelper.getInstance().realm.use { realm ->
                realm.executeTransaction {
                    // All groups are stored in one transaction, so a failure leaves none of them
                    // updated.
                    RLMGroupHelper.getInstance().updateGroup(realm, groups)
                    groups.forEach {
                        // A null group id becomes an empty string and is still passed on to
                        // updateGroup.
                        listGroupIds.add(it.groupId ?: "")
                    }
                }
            }
            // Posted only after the transaction has closed, so listeners see the stored groups.
            EventBus.getDefault().post(GroupEvent(memberCount = 9))
            return@map listGroupIds
        }.observeOn(SchedulerProvider.instance.ioScheduler)
                .flatMap {
                    // flatMap merges the per-group refreshes, so they run concurrently, and their
                    // responses arrive in no fixed order.
                    Observable.fromIterable(it).flatMap {
                        updateGroup(it, true)
                    }
                }.subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Completion needs every per-group stream to finish. One failing group errors
                    // the whole chain, so the failure time is recorded instead.
                    RLMUpdateLogHelper.getInstance().setGroupAllSuccessUpdateTime()
                }.doOnDispose {
                    // Cancelling the refresh before it ends is recorded as a failure too.
                    RLMUpdateLogHelper.getInstance().setGroupAllFailedUpdateTime()
                }.doOnError {
                    RLMUpdateLogHelper.getInstance().setGroupAllFailedUpdateTime()
                }.doFinally {
                    // Runs once after complete, error or dispose, so listeners always get an end
                    // signal.
                    EventBus.getDefault().post(GroupEvent(memberCount = 11))
                }

    }

    /**
     * Public so a caller can refresh member details directly. memberIds is sent as-is, so
     * duplicates or an empty list go to the server unchanged.
     */
    fun updateGroupMembersInfo(groupId: String, memberIds: List<String>): Observable<ApiResponse<List<GroupUserData>>> {

        return SchedulerUtils
                .apiTokenBaseObservable(ApiClient.instance.create(UserApi::class.java).getGroupUsers(memberIds))
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Null data skips the write, the success time and the event. The response is
                    // still emitted.
                    it.data?.let { groupUserDatas ->
                        RealmHelper.getInstance().realm.use { realm ->
                            realm.executeTransaction {
                                RLMGroupHelper.getInstance().insertGroupUser(realm, groupUserDatas)
                                // The group's success time commits atomically with its user rows.
                                RLMUpdateLogHelper.getInstance().setGroupSuccessUpdateTime(realm, groupId)
                            }
                        }
                        EventBus.getDefault().post(GroupEvent(groupId, 5))
                    }
                }.doOnError {
                    // Marks only this group as failed. When called from updateGroupAll, the error
                    // also fails the overall refresh.
                    RLMUpdateLogHelper.getInstance().setGroupFailedUpdateTime(groupId)
                }
    }

    /**
     * subscribeOn sits before filter but still applies to the whole upstream subscription, so the
     * gate check and request run on io.
     */
    fun updateMyCooperateCompany(isForce: Boolean = false): Observable<ApiResponse<List<CooperateUserData>>> {
        return Observable.create<Boolean> {
            it.onNext(RLMUpdateLogHelper.getInstance().isCanUpdateCooperateCompany(isForce))
            it.onComplete()
        }.subscribeOn(SchedulerProvider.instance.ioScheduler)
                .filter {
                    it == true
                }.flatMap {
                    ChatMessageSender.clearChatSendStates()

                    // The request is built with an empty company id list.
                    val listCompanyId = arrayListOf<String>()
                    val queryCooperationDTO = QueryCooperationMembersDTO(listCompanyId)
                    SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(OrganizationApi::class.java).queryCooperationMembers(queryCooperationDTO))
                } .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Flattens the user lists of all companies. For example, companies with 2
                    // users and with a null list give 2 users. Null data leaves the list empty,
                    // and it is still inserted and posted.
                    val users = arrayListOf<OrgMember>()
                    it.data?.forEach { cooperateCompany ->
                        cooperateCompany.userList?.let {
                            if (it.isNotEmpty()) {
                                users.addAll(it)
                            }
                        }
                    }
                    RLMUserHelper.getInstance().insertCooperateUser(users)

                    EventBus.getDefault().post(CooperateCompanyEvent(users))
                }.doOnError {
                    RLMUpdateLogHelper.getInstance().setCooperateCompanyFailedUpdateTime()
                }
    }

    /**
     * Same gate, request and failure pattern as the other updates. The returned profile is stored
     * through BaseDataInit rather than a transaction here.
     */
    fun updateMyInfo(isForce: Boolean = false): Observable<ApiResponse<MyInfoData>> {
        return Observable.create<Boolean> {
            it.onNext(RLMUpdateLogHelper.getInstance().isCanUpdateMyInfo(isForce))
            it.onComplete()
        }.filter {
            it == true
        }.flatMap {
            val myInfoDTO = MyInfoDTO(AccountHelper.getUserId())
            SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(UserApi::class.java).getUserInfo(myInfoDTO))
        }.subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A response without data leaves the stored profile unchanged.
                    it.data?.let {
                        BaseDataInit.getInstance().saveMyInfo(it)
                    }
                }.doOnError {
                    RLMUpdateLogHelper.getInstance().setMyInfoFailedUpdateTime()
                }
    }
}
