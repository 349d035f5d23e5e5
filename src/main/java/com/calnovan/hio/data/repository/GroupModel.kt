/*
 * Wraps chat group operations: each public method calls the EMClient group manager, reads or
 * writes the local Realm store, or both, and reports back through a ResultCallback or a returned
 * Observable. Several flows make the group manager call on the provider's ioScheduler, mirror the
 * change into Realm on the computation scheduler, post an EventBus event or a chat notice, and
 * then call the callback on the Android main thread. The temp user list in RLMTempUserHelper is
 * shared state. addGroupMember and addTempUserChecked write its checked and current entries, and
 * asyncAddUsersToGroup and getGroupCreateInfo read the current entries back. Member grids are
 * capped lists of member tiles followed by an add tile and, when allowed, a delete tile.
 */
package com.calnovan.hio.data.repository

import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.SchedulerProvider

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.bean.group.EMGroupOptions
import com.fenmelix.sdk.core.bean.group.EMGroupStyle
import com.fenmelix.sdk.core.group.EMGroup
import com.fenmelix.sdk.core.group.UpdateType
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiException
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.event.GroupEvent
import com.calnovan.hio.event.MessageListEvent
import com.calnovan.hio.data.chat.Announcement
import com.calnovan.hio.data.chat.GroupCreate
import com.calnovan.hio.data.chat.GroupMember
import com.calnovan.hio.data.chat.GroupMemberAdd
import com.calnovan.hio.data.chat.GroupMemberDel
import com.calnovan.hio.data.chat.GroupMemberItem
import com.calnovan.hio.data.chat.GroupRecord
import com.calnovan.hio.data.chat.GroupSetting
import com.calnovan.hio.data.chat.GroupSettingMember
import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.user.User
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.service.SyncScheduler
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Has no fields. The callback-style methods return the Disposable of their own subscription so the
 * caller can cancel it, and the Observable-returning methods leave subscribing and threading to
 * the caller.
 */
class GroupModel {

    companion object {
        /**
         * Passed as maxUsers when a group is created. createGroup also rejects a
         * creator-plus-invitees count of 200 or more, so a new group starts with at most 199
         * people.
         */
        const val MAX_GROUP_MEMBER:Int =  200
    }

    /**
     * Cold observable: the fetch runs only when someone subscribes, on the subscriber's thread,
     * and an exception thrown inside create is delivered as onError.
     */
    private fun getAnnouncementFromServer(groupId: String): Observable<Announcement> {
        return Observable.create(ObservableOnSubscribe<Announcement> { emitter ->
            val announcement = EMClient.groupManager().fetchGroupAnnouncement(groupId)
            emitter.onNext(Announcement(announcement))
            emitter.onComplete()
        })
    }

    /**
     * Builds the settings member grid from Realm. The owner gets one slot fewer, which makes room
     * for the delete tile. Example: an owner of a 15-member group gets maxCount 10, so 9 members
     * plus the add and delete tiles. A non-owner of the same group gets 10 members plus the add
     * tile. An owner of a 5-member group sees all 5 plus both tiles.
     */
    private fun getGroupMembersObservable(groupId: String): Observable<GroupSettingMember> {
        return Observable.create(ObservableOnSubscribe<GroupSettingMember> { emitter ->
            val list = mutableListOf<GroupMemberItem>()
            // Holds the full member count, which can be larger than the number of member tiles in
            // the list.
            var groupCounts: Int = 0
            RealmHelper.getInstance().getRealm().use {realm ->
                run {
                    //判断群主身份
                    val owner = RLMGroupHelper.getInstance().isOwner(realm, groupId)
                    //最大显示数量
                    val maxCount = if (owner) 10 else 11
                    //获取群成员数据
                    val groupUserList = RLMGroupHelper.getInstance().getGroupUserList(realm, groupId)
                    groupCounts = groupUserList.size

                    // Over the cap, one slot is dropped. For example, 12 users with maxCount 11
                    // give 10 tiles.
                    val groupUserCounts = if (groupUserList.size > maxCount) maxCount - 1 else groupUserList.size

                    for (i in 0 until groupUserCounts) {
                        list.add(GroupMember(groupUserList[i]))
                    }

                    // Counted before any tile is appended, so the owner's delete tile needs at
                    // least two listed members.
                    val memberCount = list.size
                    //添加用户
                    list.add(GroupMemberAdd())
                    //删除用户
                    if (memberCount > 1 && owner)
                        list.add(GroupMemberDel())
                }
            }
            // Emitted after use has closed the Realm instance, so only the plain list built inside
            // leaves the block.
            emitter.onNext(GroupSettingMember(list, groupCounts))
            emitter.onComplete()
        })
    }

    private fun updateGroupAvatar(groupId: String, avatarUrl: String): Observable<String> {
        return Observable.create(ObservableOnSubscribe<String> { emitter ->
            EMClient.groupManager().changeGroupAvatar(groupId, avatarUrl)
            emitter.onNext(avatarUrl)
            emitter.onComplete()
        })
    }

    /**
     * Marks every current member of the group as checked in the temp user list, inside one
     * transaction. The callback receives true once the transaction has committed.
     */
    fun addGroupMember(groupId: String, callBack: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo(CallableTask<Boolean>{
            RealmHelper.getInstance().getRealm().use { realm ->
                run {
                    realm.executeTransaction{ _ ->
                        val mIds = RLMGroupHelper.getInstance().getGroupUserIds(realm, groupId)
                        RLMTempUserHelper.getInstance().updateUserListChecked(realm, mIds)
                    }
                }
            }
            true
        }, callBack)
    }

    /**
     * Writes both selections in a single transaction. The current list stored here is what
     * asyncAddUsersToGroup and getGroupCreateInfo read later, so this must run before them.
     */
    fun addTempUserChecked(currentList: List<String>, checkedList: List<String>, callBack: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo(CallableTask<Boolean>{
            RealmHelper.getInstance().getRealm().use { realm ->
                run {
                    realm.executeTransaction{ _ ->
                        RLMTempUserHelper.getInstance().updateUserListChecked(realm, checkedList)
                        RLMTempUserHelper.getInstance().updateUserListCurrent(realm, currentList)
                    }
                }
            }
            true
        }, callBack)
    }

    /**
     * Reads the current temp list, invites those users, records them locally and sends the join
     * notice. The flatMap then rebuilds the member grid, so the callback gets the refreshed
     * GroupSettingMember on the main thread.
     */
    fun asyncAddUsersToGroup(groupId: String, callBack: ResultCallback<GroupSettingMember>): Disposable {
        return Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            RealmHelper.getInstance().getRealm().use { realm ->
                run {
                    val mIds = RLMTempUserHelper.getInstance().getUserListCurrent(realm)
                    // The invite comes before the local write. If it throws, create turns the
                    // exception into onError and Realm is left unchanged.
                    EMClient.groupManager().inviteUsers(groupId, mIds, mutableListOf<String>())
                    realm.executeTransaction { _ ->
                        for (userId in mIds) {
                            RLMGroupHelper.getInstance().addGroupMember(realm, groupId, userId)
                        }
                    }
                    // Runs after the transaction has committed, outside it.
                    ChatMessageSender.onGroupMembersAdded(groupId, mIds)
                }
            }
            emitter.onNext(true)
            emitter.onComplete()

        }).flatMap(Function<Boolean, Observable<GroupSettingMember>> {
            getGroupMembersObservable(groupId)
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {result:GroupSettingMember -> callBack.onSuccess(result) },
                        Consumer {e:Throwable -> callBack.onError(e)})
    }

    /**
     * Changes the owner through the group manager on the ioScheduler. Only after that succeeds
     * does the computation step send the owner-change notice, with the current user as the old
     * owner, and update the owner stored in Realm.
     */
    fun changeOwner(groupId: String, newOwner: String, callBack: ResultCallback<Boolean>): Disposable {
        return Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            EMClient.groupManager().changeOwner(groupId, newOwner)
            emitter.onNext(true)
            emitter.onComplete()

        }).subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(Schedulers.computation())
                .doOnNext { t ->
                    //发送群主改变的消息
                    ChatMessageSender.onGroupOwnerChanged(groupId, AccountHelper.getUserId(), newOwner)
                    // The Realm instance is opened and closed within this step, so it stays on the
                    // computation thread that uses it, as Realm's thread confinement requires.
                    RealmHelper.getInstance().getRealm().use { realm ->
                        realm.executeTransaction { _ ->
                            RLMGroupHelper.getInstance().changeOwner(realm, groupId, newOwner)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { callBack.onSuccess(it) },
                        Consumer { callBack.onError(it) })
    }

    /**
     * Checks the member count, picks a name, creates the group, and then, on the main thread,
     * starts a sync for the new id and passes the id to the callback.
     */
    fun createGroup(groupName: String?, groupAvatarUrl: String?, currentList: MutableList<String>, callBack: ResultCallback<String>): Disposable {
        return Observable.create(ObservableOnSubscribe<EMGroup> { emitter ->
            val groupOptions = EMGroupOptions().apply {
                this.maxUsers = GroupModel.MAX_GROUP_MEMBER
                this.inviteNeedConfirm = false
                this.style = EMGroupStyle.EMGroupStylePrivateMemberCanInvite
            }
            // A null name or avatar becomes an empty string; an empty name is replaced with a
            // generated one below.
            var tmpGroupName = groupName ?: ""
            val tmpGroupAvatarUrl = groupAvatarUrl ?: ""
            // Counts the creator too. Two invitees give 3 and pass; one invitee gives 2 and fails
            // with 20005; 199 invitees give 200 and fail with 20004.
            val memberCounts = currentList.size + 1

            if (memberCounts <= 2) {

                val context = BaseDataInit.instance
                        .getString(R.string.error_group_number_min)

                emitter.onError(ApiException(20005, context))

            } else if (memberCounts >= GroupModel.MAX_GROUP_MEMBER) {

                emitter.onError(ApiException(20004, BaseDataInit.instance
                        .getString(R.string.error_group_number_max, MAX_GROUP_MEMBER)))


            } else {
                RealmHelper.getInstance().getRealm().use { realm ->
                    run {
                        // The default name joins the creator's name and the first two invitees'
                        // names with commas. This branch is reached only with at least two
                        // invitees, so indexes 0 and 1 exist.
                        if (TextUtils.isEmpty(tmpGroupName)) {

                            val currentUid = AccountHelper.getUserId()

                            val currentUser = RLMUserHelper.getInstance().getUserByIM(realm, currentUid, false)

                            val firstUser = RLMUserHelper.getInstance().getUserByIM(realm, currentList[0], false)

                            val secondUser = RLMUserHelper.getInstance().getUserByIM(realm, currentList[1], false)

                            tmpGroupName = currentUser.name + "," + firstUser.name + "," + secondUser.name
                        }
                    }
                }

                Log.i("AA", "" + EMClient.currentUser)

                val emGroup = EMClient.groupManager().createGroup(tmpGroupName,
                        tmpGroupAvatarUrl, "desc", currentList, "invite", groupOptions)
                emitter.onNext(emGroup)
            }

            emitter.onComplete()
        }).subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t ->
                    val groupId = t.groupId
                    // A null group id is handed on as an empty string, both to the sync and to the
                    // callback.
                    SyncScheduler.syncGroup(groupId ?: "")
                    callBack.onSuccess(t.groupId ?: "")
                },
                        Consumer { t -> callBack.onError(t) })
    }

    fun exitGroup(groupId: String, callBack: ResultCallback<Boolean>): Disposable {
        // The owner destroys the group and anyone else leaves it. The create block still runs on
        // the ioScheduler even though subscribeOn appears after observeOn, because subscribeOn
        // acts on the source wherever it sits in the chain.
        return Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            if (RLMGroupHelper.getInstance().isOwner(groupId)) {
                EMClient.groupManager().destroyGroup(groupId)
            } else {
                EMClient.groupManager().leaveGroup(groupId)
            }
            emitter.onNext(true)
            emitter.onComplete()

        }).observeOn(Schedulers.computation())
                .doOnNext { t -> //发送群被删除的消息
                    RLMGroupHelper.getInstance().deleteGroupById(groupId)

                    // Runs on the computation scheduler after the local group row is deleted. The
                    // callback then gets true on the main thread.
                    EventBus.getDefault().post(GroupEvent(groupId, 1))

                }
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> { t -> callBack.onSuccess(true) },
                        Consumer<Throwable> { t -> callBack.onError(t) })
    }

    /**
     * Passes three things to SchedulerUtils.subscribeWithCallback: the server fetch, a consumer
     * that stores a fetched announcement in Realm, and a task that reads the stored announcement.
     * How these are combined is up to subscribeWithCallback.
     */
    fun getAnnouncement(groupId: String, callBack: ResultCallback<Announcement>): Disposable {
        return SchedulerUtils.subscribeWithCallback(getAnnouncementFromServer(groupId), Consumer { t: Announcement ->
            RLMGroupHelper.getInstance().updateAnnouncement(groupId, t)
        }, CallableTask<Announcement> { RLMGroupHelper.getInstance().getAnnouncement(groupId) }, callBack)
    }

    /**
     * Cold; callers choose the schedulers. Emits the groups returned for UpdateType.ALL as one
     * list.
     */
    fun getGroupAll(): Observable<List<EMGroup>> {
        return Observable.create(ObservableOnSubscribe<List<EMGroup>> { emitter ->
            emitter.onNext(EMClient.groupManager().getGroupList(UpdateType.ALL).groups)
            emitter.onComplete()
        })
    }

    /**
     * Builds the create-group grid from the signed-in user's profile and the current temp list,
     * and delivers it on the main thread.
     */
    fun getGroupCreateInfo(callBack: ResultCallback<GroupCreate>): Disposable {
        return Observable.create(ObservableOnSubscribe<GroupCreate> { emitter ->
            val list = mutableListOf<GroupMemberItem>()
            val mIds = mutableListOf<String>()
            var groupMember: GroupMember? = null
            var memberTotal = 0
            // When getMyInfo returns a profile, it becomes the first tile, flagged true in
            // GroupUser. When it returns null, no self tile is added.
            BaseDataInit.accountManager.getMyInfo()?.let {
                val user = User(
                        uid = it.mId,
                        mId = it.mId,
                        gender = it.gender,
                        avatarUrl = it.avatarUrl,
                        name = it.name,
                        pinyinFull = it.pinyinFull,
                        mobile = it.mobile)
                groupMember = GroupMember(GroupUser(user, true))
                list.add(groupMember as GroupMember)
            }
            RealmHelper.getInstance().getRealm().use { realm ->
                run {
                    val currentIds = RLMTempUserHelper.getInstance().getUserListCurrent(realm)
                    if (currentIds.isNotEmpty()) {
                        mIds.addAll(currentIds)
                    }
                    // memberTotal counts self plus the chosen users. With 12 chosen, the total is
                    // 13, which is over 10, so 9 users are shown. With 6 chosen, all 6 are shown.
                    val tmpMaxCount = 1 + currentIds.size
                    memberTotal = tmpMaxCount
                    val maxCount = if (tmpMaxCount > 10) 9 else currentIds.size
                    for (i in 0 until maxCount) {
                        val user = RLMUserHelper.getInstance().getUserByIM(realm, currentIds[i])
                        groupMember = GroupMember(GroupUser(user, false))
                        list.add(groupMember as GroupMember)
                    }
                }
            }

            // Counted before the tiles are added. With a self tile, one chosen user already gives
            // 2, which shows the delete tile.
            val memberCounts = list.size

            list.add(GroupMemberAdd())

            if (memberCounts > 1) {
                list.add(GroupMemberDel())
            }

            // mIds carries every chosen id, not only the ones shown as tiles.
            emitter.onNext(GroupCreate(list, 200, memberTotal, mIds))
            emitter.onComplete()
        }).subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {t: GroupCreate ->  callBack.onSuccess(t) },
                        Consumer { t: Throwable -> callBack.onError(t) })
    }

    /**
     * Cold; calls getGroupFromServer only when subscribed, on the subscriber's thread.
     */
    fun getGroupInfo(groupId: String): Observable<EMGroup> {
        return Observable.create(ObservableOnSubscribe<EMGroup> { emitter ->
            emitter.onNext(EMClient.groupManager().getGroupFromServer(groupId))
            emitter.onComplete()
        })
    }

    /**
     * Emits only the member ids from fetchGroupMembers. The overload below builds the local grid
     * instead.
     */
    fun getGroupMembers(groupId: String): Observable<List<String>> {
        return Observable.create(ObservableOnSubscribe<List<String>> { emitter ->
            emitter.onNext(EMClient.groupManager().fetchGroupMembers(groupId).members)
            emitter.onComplete()
        })
    }

    /**
     * Delivers the grid from getGroupMembersObservable on the main thread after building it on the
     * ioScheduler.
     */
    fun getGroupMembers(groupId: String, callBack: ResultCallback<GroupSettingMember>): Disposable {
        return getGroupMembersObservable(groupId)
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {t: GroupSettingMember -> callBack.onSuccess(t) },
                        Consumer { t: Throwable -> callBack.onError(t) })
    }

    /**
     * A null groupId selects the temp user list; otherwise the members stored for that group are
     * read.
     */
    fun getGroupMembersWidthFind(groupId: String?, callBack: ResultCallback<List<GroupUser>>): Disposable {
        return SchedulerUtils.executeOnIo(CallableTask<List<GroupUser>>{
            if (groupId == null)
                RLMTempUserHelper.getInstance().getGroupUserTempList()
            else
                RLMGroupHelper.getInstance().getGroupUserList(groupId)
        }, callBack)
    }

    /**
     * Returns the stored messages of this group that belong to the given member id.
     */
    fun getGroupRecord(groupId: String, mId: String, callBack: ResultCallback<List<GroupRecord>>): Disposable {

        return SchedulerUtils.executeOnIo(CallableTask<List<GroupRecord>> {

            RLMMessageHelper.getInstance()
                    .getMessageRecordByGroupMemberId(groupId, mId)

        }, callBack)
    }

    /**
     * Builds the settings header from Realm. If the group row is missing, the defaults remain: not
     * owner, null avatar, empty name and max count 0. The top and disturb flags are read either
     * way.
     */
    fun getGroupSetting(groupId: String, callBack: ResultCallback<GroupSetting>): Disposable {

        return Observable.create(ObservableOnSubscribe<GroupSetting> { emitter : ObservableEmitter<GroupSetting> ->

            RealmHelper.getInstance().getRealm().use { realm ->

                run {
                    var isOwner = false
                    var groupHeadURL: String? = null
                    var groupName = ""
                    var grouMaxCount = 0
                    RLMGroupHelper.getInstance().getGroupById(realm, groupId)?.let {

                        // Ownership is decided by comparing the stored owner with the signed-in
                        // user id.
                        isOwner = it.owner == AccountHelper.getUserId()

                        groupHeadURL = it.avatarURL
                        groupName = it.name
                        grouMaxCount = it.maxUserCount
                    }

                    val disturb = RealmHelper.getInstance().getDisturb(realm, groupId)
                    val top = RLMConversationHelper.getInstance().getTop(realm, groupId)

                    emitter.onNext(GroupSetting(top, disturb, isOwner, groupName, groupHeadURL, grouMaxCount))
                }
            }
            emitter.onComplete()

        }).subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: GroupSetting ->  callBack.onSuccess(t)},
                        Consumer { t: Throwable -> callBack.onError(t) })
    }

    /**
     * Uploads the picture, sets the returned URL as the group avatar, stores it locally, then
     * sends the avatar-changed notice and returns the URL.
     */
    fun modifyGroupAvatar(groupId: String, fileUri: Uri, callBack: ResultCallback<String>): Disposable {
        val uploadModel = UploadModel()

        // Shared between the lambdas. flatMap sets it from the upload response, and doOnNext and
        // the success consumer read it afterwards for the same item.
        var avatarUrl = ""

        val observable = uploadModel.uploadPicture(fileUri)
                .flatMap(Function<ApiResponse<String>, Observable<String>> { t ->
                    avatarUrl = t.data ?: ""
                    // If the upload response has null data, the URL is empty, and that empty
                    // string is still passed to updateGroupAvatar.
                    updateGroupAvatar(groupId, avatarUrl)
                })


        // The chain is wrapped by SchedulerUtils.apiTokenBaseObservable before scheduling. Realm
        // is updated on the computation scheduler; the notice and the callback run on the main
        // thread.
        return SchedulerUtils.apiTokenBaseObservable(observable)
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(Schedulers.computation())
                .doOnNext {
                    RLMGroupHelper.getInstance().updateGroupAvatar(groupId, avatarUrl)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    ChatMessageSender.onGroupAvatarChanged(groupId, avatarUrl)
                    callBack.onSuccess(it)
                },
                        Consumer { callBack.onError(it) })
    }

    /**
     * Private cold step. The public overload adds the scheduling and the local delete.
     */
    private fun removeUserFromGroup(groupId: String, mId: String): Observable<Boolean> {
        return Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            EMClient.groupManager().removeUserFromGroup(groupId, mId)
            emitter.onNext(true)
            emitter.onComplete()
        })
    }

    /**
     * Removes the user through the group manager first and deletes the member from Realm only on
     * success, so a failed removal leaves local data as it was.
     */
    fun removeUserFromGroup(groupId: String, mId: String, callBack: ResultCallback<Boolean>): Disposable {
        return removeUserFromGroup(groupId, mId)
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(Schedulers.computation())
                .doOnNext {
                    RLMGroupHelper.getInstance().deleteGroupMember(groupId, mId)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { callBack.onSuccess(it) },
                        Consumer { callBack.onError(it) })
    }

    /**
     * Builds one joined message per id, plus one for the current user appended last, and inserts
     * them all in one transaction. The timestamp is read separately for each message.
     */
    fun sendUserJoinGroupEvent(groupId: String, currentList: List<String>, callBack: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo(CallableTask<Boolean> {
            var insertedList: List<Any> = emptyList()

            RealmHelper.getInstance().getRealm().use { realm ->
                run {
                    realm.executeTransaction { r ->
                        val joinedMessages: MutableList<EMMessage> = mutableListOf<EMMessage>()
                        for (userId in currentList) {
                            joinedMessages.add(RLMMessageHelper.getInstance().getMemberJoinedMessage(realm, groupId, userId, System.currentTimeMillis()))
                        }

                        val currenUid = AccountHelper.getUserId()

                        joinedMessages.add(RLMMessageHelper.getInstance().getMemberJoinedMessage(realm, groupId, currenUid, System.currentTimeMillis()))
                        insertedList = RLMMessageHelper.getInstance().insertMessage(realm, joinedMessages)
                    }
                }
            }
            true
        }, callBack)
    }

    /**
     * Updates the announcement through the group manager, then stores it locally, inserts an
     * announcement message and posts it, and finally returns the text on the main thread.
     */
    fun updateAnnouncement(groupId: String, announcement: String, callBack: ResultCallback<String>): Disposable {
        return Observable.create(ObservableOnSubscribe<String> { emitter ->
            EMClient.groupManager().updateGroupAnnouncement(groupId, announcement)
            // If the subscriber disposed while the update ran, nothing is emitted; the update
            // already sent is not undone.
            if (!emitter.isDisposed) {
                emitter.onNext(announcement)
                emitter.onComplete()
            }

        }).subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(Schedulers.computation())
                .doOnNext{
                    // Stores the new text, then builds an announcement message and inserts it in a
                    // transaction. MessageListEvent code 1 carries the inserted rows and is posted
                    // from inside that transaction.
                    t: String ->
                    RLMGroupHelper.getInstance().updateAnnouncement(groupId, Announcement(t))
                    //发送群公告变更事件消息
                    RealmHelper.getInstance().getRealm().use { realm ->
                        run {
                            val messages = mutableListOf<EMMessage>()

                            messages.add(RLMMessageHelper.getInstance().getAnnouncementMessage(realm, groupId, announcement, System.currentTimeMillis()))

                            realm.executeTransaction{ r ->
                                val insertedMessages = RLMMessageHelper.getInstance().insertMessage(r, messages)
                                EventBus.getDefault().post(MessageListEvent(1, insertedMessages))
                            }
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { callBack.onSuccess(it) },
                        Consumer { callBack.onError(it) })
    }

    /**
     * Only uploads the picture and returns its URL, or an empty string if data is null. Unlike
     * modifyGroupAvatar, it changes no group.
     */
    fun updateGroupAvatar(fileUri: Uri, callBack: ResultCallback<String>): Disposable {
        val uploadModel = UploadModel()
        return SchedulerUtils.apiTokenBaseObservable(uploadModel.uploadPicture(fileUri))
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    val avatarUrl =  it.data

                    callBack.onSuccess(avatarUrl ?: "")
                },
                        Consumer { callBack.onError(it) })
    }

    /**
     * An empty name is rejected by throwing inside create, which RxJava delivers as onError before
     * changeGroupName runs. The later subscribeOn still puts this block on the ioScheduler.
     */
    fun updateGroupName(groupId: String, groupName: String, callBack: ResultCallback<String>): Disposable {
        return Observable.create(ObservableOnSubscribe<Boolean>{ emitter ->
            if (TextUtils.isEmpty(groupName)) {
                val context = BaseDataInit.instance.getString(R.string.chat_group_name_not_empty)
                throw ApiException(-1, context)
            }

            EMClient.groupManager().changeGroupName(groupId, groupName)

            emitter.onNext(true)
            emitter.onComplete()

        }).observeOn(Schedulers.computation())
                .doOnNext{
                    // After the rename succeeds, Realm is updated and GroupEvent code 2 is posted
                    // with the new name. The rename notice is sent afterwards on the main thread,
                    // just before the callback receives the name.
                    RLMGroupHelper.getInstance().updateGroupName(groupId, groupName)

                    EventBus.getDefault().post(GroupEvent(groupId, 2, groupName))
                }
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    ChatMessageSender.onGroupManagerChanged(groupId, groupName, AccountHelper.getUserId())
                    callBack.onSuccess(groupName)
                },
                        Consumer { callBack.onError(it) })
    }

}//end of class
