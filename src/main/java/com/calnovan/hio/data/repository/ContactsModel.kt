/*
 * Feeds the contacts, friend, invite and company-selection screens by combining organization API
 * calls with Realm-backed local helpers and a company-list cache, then reshaping the results into
 * list items. Most public methods either build a request DTO or wrap a local query in a
 * CallableTask, then hand it to SchedulerUtils or to an explicit subscribeOn/observeOn chain. The
 * outcome goes to a ResultCallback, and the Disposable is returned so the caller can cancel. The
 * company list always comes from getAllOrg, which writes each emitted list back to the cache
 * before mapOrgQuery or mapOtherCompany turn it into rows and screen-specific wrappers append
 * fixed entries. Accepting and sending invites share private helpers that reset other singletons
 * once the server reports success.
 */
package com.calnovan.hio.data.repository

import io.reactivex.schedulers.Schedulers

import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.api.OrganizationApi
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.chat.Group
import com.calnovan.hio.data.dto.FriendListDTO
import com.calnovan.hio.data.dto.QueryOrgDTO
import com.calnovan.hio.data.dto.QuerySimpleBusinessCardDTO
import com.calnovan.hio.data.dto.ReceiveFriendInviteDTO
import com.calnovan.hio.data.dto.ReceiveParkInviteDTO
import com.calnovan.hio.data.dto.SendFriendInviteDTO
import com.calnovan.hio.data.dto.SetMainDTO
import com.calnovan.hio.data.dto.SimpleInviteDTO
import com.calnovan.hio.data.entity.AllOrgQuery
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.entity.ContactsItem
import com.calnovan.hio.data.entity.ContactsRecentHeader
import com.calnovan.hio.data.entity.ContactsRecentPerson
import com.calnovan.hio.data.entity.ContactsSpace
import com.calnovan.hio.data.entity.ContactsStarList
import com.calnovan.hio.data.entity.EmptyDTO
import com.calnovan.hio.data.entity.FriendListData
import com.calnovan.hio.data.entity.MainSelectData
import com.calnovan.hio.data.entity.NewFriendHeader
import com.calnovan.hio.data.entity.NewFriendItem
import com.calnovan.hio.data.entity.NewFriendsBean
import com.calnovan.hio.data.entity.OtherCompanyBase
import com.calnovan.hio.data.entity.OtherCompanyCooperation
import com.calnovan.hio.data.entity.OtherCompanyItem
import com.calnovan.hio.data.entity.OtherCompanySpace
import com.calnovan.hio.data.entity.OtherCompanyTail
import com.calnovan.hio.data.entity.QuerySimpleBusinessCardData
import com.calnovan.hio.data.entity.SendFriendInviteData
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.local.RLMCmdMessageHelper
import com.calnovan.hio.data.local.RLMFriendHelper
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.msg.attachment.ModuleAttachment
import com.calnovan.hio.data.user.User
import com.calnovan.hio.event.BadgeEvent
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.service.OrgUpdateService
import com.calnovan.hio.service.OwnerCompanyAndWorkInitService
import com.calnovan.hio.SchedulerProvider
import com.calnovan.park.base.utils.AccountHelper
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * Declares no fields, so any instance behaves the same; every call reads the current user id and
 * mobile afresh from AccountHelper.
 */
class ContactsModel {

    /**
     * Accepts an invite listed on the new-friends screen, taking sender, tenant and phone-sharing
     * choice from the bean and fixing type to "1"; receiveInvite builds the same DTO from a chat
     * attachment instead.
     */
    fun acceptedInvite(contacts: NewFriendsBean, callBack: ResultCallback<String>): Disposable {
        val dto = ReceiveFriendInviteDTO(
            uid = AccountHelper.getUserId(),
            fid = contacts.sendId,
            delflag = 0,
            mobile = AccountHelper.getMobile(),
            sharePhone = contacts.sharePhone,
            blankName = null,
            isDel = 0,
            type = "1",
            tendId = contacts.tendId
        )
        return accepteInvite(dto, callBack)
    }

    /**
     * Returns an unscheduled Observable, so the subscriber picks the threads, as getStarListData
     * does; a null data field becomes an empty list before the Realm helper's result is emitted.
     */
    fun getAttentionList(): Observable<List<ContactsStarList>> {
        val dto = EmptyDTO()
        val api = ApiClient.instance.create(OrganizationApi::class.java).queryStarList(dto)
        return SchedulerUtils.apiTokenBaseObservable(api)
        .map { RealmHelper.getInstance().getStarListWithSave(it.data ?: emptyList()) }
    }

    /**
     * Reads the unread friend-invite count from the local command-message store on the IO
     * scheduler; no network call is made.
     */
    fun getFriendInviteCount(callBack: ResultCallback<Int>): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Int> {
            override fun call(): Int {
                return RLMCmdMessageHelper.getInstance().getFriendNoReadInviteCount()
            }
        }, callBack)
    }

    /**
     * Loads friends from the server, unwrapping the nested data.data field with null treated as
     * empty, and stores the raw list in Realm before mapping it. SchedulerUtils.subscribeNetwork
     * also receives a no-op consumer and a task that builds the list from the stored friends
     * through mapFriendData. That path fills organization name but not alias or star state, unlike
     * mapToContactsBean.
     */
    fun getFriendsList(callBack: ResultCallback<List<ContactsBean>>): Disposable {
        val userId = AccountHelper.getUserId()
        val dto = FriendListDTO(userId)
        val api = ApiClient.instance.create(OrganizationApi::class.java).queryFriendList(dto)
        // Saving happens in doOnNext before mapToContactsBean, so the database holds the server's
        // fields rather than the alias-adjusted names.
        val obs = api.map { it.data?.data ?: emptyList() }
            .doOnNext { list ->
                RLMFriendHelper.instance().saveFriendsInfoToDB(list)
            }
            .map { mapToContactsBean(it) }
        return SchedulerUtils.subscribeNetwork(obs, Consumer { }, object : CallableTask<List<ContactsBean>> {
            override fun call(): List<ContactsBean> {
                // use closes the Realm instance even if reading throws; the mapping runs inside
                // the block, before the instance is closed.
                RealmHelper.getInstance().getRealm().use {
                    val friends = RLMFriendHelper.instance().getFriendsListFromDB(it)
                    return mapFriendData(friends)
                }
            }
        }, callBack)
    }

    /**
     * Unlike the other loaders, this one drops the Disposable returned by executeOnIo and returns
     * Unit, so the caller has nothing to cancel; iManagered is passed straight to the group
     * helper.
     */
    fun getGroupList(iManagered: Boolean, callBack: ResultCallback<List<Group>>) {
        SchedulerUtils.executeOnIo(object : CallableTask<List<Group>> {
            override fun call(): List<Group> {
                return RLMGroupHelper.getInstance().getGroupList(iManagered)
            }
        }, callBack)
    }

    //获取联系人列表
    fun getMyContactsData(callBack: ResultCallback<List<ContactsItem>>): Disposable {
        // Emits the default company's rows followed by the four fixed entries that
        // mapContactsFragmentData appends.
        return SchedulerUtils.subscribeObservable(getWithCacheContacts(), callBack)
    }

    //获取新的朋友列表
    fun getNewFriendsData(callBack: ResultCallback<List<NewFriendItem>>): Disposable {
        // Groups stored invites under today, yesterday and long-ago headers on the IO scheduler;
        // see getNewFriendItemData.
        return SchedulerUtils.executeOnIo(object : CallableTask<List<NewFriendItem>> {
            override fun call(): List<NewFriendItem> {
                return getNewFriendItemData()
            }
        }, callBack)
    }

    /**
     * Shows the non-default companies with outside-contact and cooperation rows enabled. Work is
     * subscribed on the IO scheduler and results are delivered on the main thread, with any
     * failure going to onError.
     */
    fun getOtherCompanyInfo(companyId: Int, callBack: ResultCallback<List<OtherCompanyItem>>): Disposable {
        return getAllOrg().map { mapOtherCompany(it, true) }
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                    callBack.onSuccess(it)
            }, Consumer {
                    callBack.onError(it)
            })
    }

    /**
     * Builds the share/select screen in stages: the default company rows (with an outside-contacts
     * row when isContentOutside), then fixed entries chosen by idType, chooseType and
     * outsideShare, then recent contacts. observeOn sits before the last map, so only
     * mapRecentContacts runs on the computation scheduler.
     */
    fun getSelectContactsData(idType: Int, chooseType: Int, outsideShare: Boolean,
                              callBack: ResultCallback<MainSelectData>,
                              isContentOutside: Boolean): Disposable {
        return SchedulerUtils.subscribeObservable(getAllOrg().map { mapOrgQuery(it, isContentOutside) }
            .map { mapContactsSelectData(it, idType, chooseType, outsideShare) }
            .observeOn(Schedulers.computation())
            .map { mapRecentContacts(it, idType, chooseType) }, callBack)
    }

    /**
     * Subscribes getAttentionList on the IO scheduler and calls back on the main thread.
     */
    fun getStarListData(callBack: ResultCallback<List<ContactsStarList>>): Disposable {
        return getAttentionList()
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                    callBack.onSuccess(it)
            }, Consumer {
                    callBack.onError(it)
            })
    }

    /**
     * Looks up a business card by mobile only, leaving the first DTO field null; the single result
     * is wrapped into a list of zero or one element.
     */
    fun querySimpleBusinessCardInfo(mobile: String,
                                                 callBack: ResultCallback<List<QuerySimpleBusinessCardData>>): Disposable {
        val dto = QuerySimpleBusinessCardDTO(null, mobile)
        val api = ApiClient.instance.create(OrganizationApi::class.java).queryBusinessCard(dto)

        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(api).map { optionQueryBusinessInfo(it.data) }, callBack)
    }

    /**
     * Accepts an invite from a chat module attachment. Phone sharing is fixed at 0, and the
     * attachment's numeric type is sent as a string.
     */
    fun receiveInvite(module: ModuleAttachment, msgId: String, callBack: ResultCallback<String>): Disposable {
        val dto = ReceiveFriendInviteDTO(
            uid = AccountHelper.getUserId(),
            fid = module.sendId,
            delflag = 0,
            mobile = AccountHelper.getMobile(),
            sharePhone = 0,
            blankName = null,
            isDel = 0,
            type = module.type.toString(),
            tendId = module.tendId
        )
        return accepteInvite(dto, callBack)
    }

    /**
     * Fire-and-forget removal with no callback; returning true only satisfies the CallableTask
     * type.
     */
    fun removeNewFriendsInvite(contacts: NewFriendsBean): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean?> {
            override fun call(): Boolean? {
                RLMCmdMessageHelper.getInstance().removeNewFriendInvite(contacts)
                return true
            }
        }, null)
    }

    /**
     * Removes the conversation from the local recent list by conversationId, with no callback.
     */
    fun removeRecentContactsPerson(contactsItem: ContactsRecentPerson): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean?> {
            override fun call(): Boolean? {
                RealmHelper.getInstance().removeItemFromRecentlyList(contactsItem.conversationId)
                return true
            }
        }, null)
    }

    /**
     * Sends a single invite of request type "1": one entry built from phone and name, content as
     * the message, and the boolean mapped to 1 or 0. Passing "1" to the private sendInvite means
     * no organization service reset follows.
     */
    fun sendInvite(phone: String?, name: String?, content: String, type: Boolean, callBack: ResultCallback<String>): Disposable {
        val allList = ArrayList<SimpleInviteDTO>()
        val item = SimpleInviteDTO(phone, null, name)
        // A list is built even for one person because SendFriendInviteDTO carries its invitees as
        // a list, the same shape sentMultyOutsideInvite fills with many.
        allList.add(item)
        val dto = SendFriendInviteDTO(AccountHelper.getUserId(),
        allList,
        "1",
        content,
        if (type) 1 else 0,
        name,
        null,
        null,
        null,
        null,
        null)
        return sendInvite(dto, "1", callBack)
    }

    /**
     * Accepts a park invite with the caller's DTO and delivers the raw BaseBean rather than a
     * message string.
     */
    fun sendParkInvited(dto: ReceiveParkInviteDTO, callBack: ResultCallback<BaseBean>): Disposable {
        val api = ApiClient.instance.create(OrganizationApi::class.java).acceptParkInvite(dto)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(api), callBack)
    }

    /**
     * Sends a batch of outside invites of request type "3", one entry per selected member with
     * their phone number and name. Tenant id, message and sender phone fill their slots in the
     * DTO. An empty member list still sends a request, with no invitees.
     */
    fun sentMultyOutsideInvite(phone: String?, tendId: String, msg: String?, addMembersData: List<ContactsBean>,
                                     callBack: ResultCallback<String>): Disposable {
        val list = ArrayList<SimpleInviteDTO>(addMembersData.size)
        addMembersData.forEach {
            val dtoInvite = SimpleInviteDTO(userMobile = it.phonenumber, userName = it.name)
            list.add(dtoInvite)
        }

        val dto = SendFriendInviteDTO(
            AccountHelper.getUserId(),
            list,
            "3",
            null,
            0,
            null,
            tendId,
            msg,
            phone,
            null,
            null,
            null,
            null,
            null,
            null)
        return sendInvite(dto, "3", callBack)
    }

    /**
     * Switches the user's main tenant, then flatMaps into a fresh organization query, so the rows
     * reflect the post-switch state. The response of setMainTend itself is not inspected.
     */
    fun setCurrentCompanyTenant(tail: OtherCompanyTail, callBack: ResultCallback<List<OtherCompanyItem>>): Disposable {
        val userId = AccountHelper.getUserId()
        val tendId = tail.tendId
        val api = ApiClient.instance.create(OrganizationApi::class.java)
            .setMainTend(SetMainDTO(userId, tendId, "1"))
            .flatMap { getNetAllOrgQuery() }
        // After mapping, the company cache is overwritten with an empty list, discarding the copy
        // saved before the switch; delivery is on the main thread.
        return SchedulerUtils.apiTokenBaseObservable(api).map { mapOtherCompany(it, true) }
            .doOnNext { CacheHelper.saveAllOrgQuery(emptyList()) }
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                    callBack.onSuccess(it)
            }, Consumer {
                    callBack.onError(it)
            })
    }

    /**
     * Marks every friend invite as read locally; the returned 0 only fills the task's result type.
     */
    fun setFriendInviteReaded(): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Int?> {
            override fun call(): Int? {
                RLMCmdMessageHelper.getInstance().setFriendInviteReaded()
                return 0
            }
        }, null)
    }

    /**
     * Records the invite outcome on a stored system message so the chat view can show it; the
     * callback receives true once the write returns.
     */
    fun setMessageReaded(msgId: String, inviteState: String, callBack: ResultCallback<Boolean?>): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean?> {
            override fun call(): Boolean? {
                RLMMessageHelper.getInstance().setSysMsgInviteState(msgId, inviteState)
                return true
            }
        }, callBack)
    }

    /**
     * Marks a stored invite as expired without notifying anyone.
     */
    fun updateFriendInviteExpired(contacts: NewFriendsBean): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean?> {
            override fun call(): Boolean? {
                RLMCmdMessageHelper.getInstance().setFriendInviteExpired(contacts)
                return true
            }
        }, null)
    }

    /**
     * Marks a stored invite as added, for example after it has been accepted, without notifying
     * anyone.
     */
    fun updateFriendInviteStateReaded(contacts: NewFriendsBean): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean?> {
            override fun call(): Boolean? {
                RLMCmdMessageHelper.getInstance().setFriendInviteAdded(contacts)
                return true
            }
        }, null)
    }

    /**
     * Posts the friend record and keeps only the server's message. The message is extracted before
     * apiTokenBaseObservable wraps the stream.
     */
    private fun accepteInvite(dto: ReceiveFriendInviteDTO, callBack: ResultCallback<String>): Disposable {
        val api = ApiClient.instance.create(OrganizationApi::class.java).saveFriend(dto).map { it.msg }
        // In doOnNext these resets run only when a result is emitted and before the callback sees
        // it: the badge event is posted with 0, then the company/work init service and chat send
        // states are cleared.
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(api).doOnNext {
            EventBus.getDefault().post(BadgeEvent(0))
            OwnerCompanyAndWorkInitService.clear()
            ChatMessageSender.clearChatSendStates()
        }, callBack)
    }

    /**
     * Gives takeUntilEmpty the network query and a task that reads the cached companies. Every
     * list that reaches doOnNext is saved back through saveAllOrgQuery, whether it came from the
     * network or the cache.
     */
    private fun getAllOrg(): Observable<List<AllOrgQuery>> {
        return SchedulerUtils.takeUntilEmpty(getNetAllOrgQuery(),
            object : CallableTask<List<AllOrgQuery>> {
                override fun call(): List<AllOrgQuery> {
                    return CacheHelper.getCompanyCache()
                }
            }).doOnNext {
            CacheHelper.saveAllOrgQuery(it)
        }
    }

    /**
     * Queries all organizations with both user and tenant left null, turning a missing data field
     * into an empty list.
     */
    private fun getNetAllOrgQuery(): Observable<List<AllOrgQuery>> {
        val api = ApiClient.instance.create(OrganizationApi::class.java)
            .queryOrgs(QueryOrgDTO(userId = null, tendId = null))
        return api.map { it.data ?: emptyList() }
    }

    /**
     * Sorts invites into three buckets by comparing DateUtils.getDisplayDate labels with the
     * localized today, yesterday and long-ago strings. Each bucket gets a header only if it is
     * non-empty, and items keep the store's order. For example, two invites today and one long ago
     * give [today header, a, b, long-ago header, c]. An invite whose label matches none of the
     * three strings appears nowhere.
     */
    private fun getNewFriendItemData(): List<NewFriendItem> {
        val result = ArrayList<NewFriendItem>()
        val allFriends = RLMCmdMessageHelper.getInstance().queryMessageToNewFriendList()
        val context = BaseDataInit.getApplication()
        // The comparison is between localized strings, so the resource text must be exactly what
        // getDisplayDate returns.
        val todayStr = context.resources.getString(R.string.chat_today)
        val todayList = ArrayList<NewFriendsBean>()
        allFriends.forEach {
            if (DateUtils.getDisplayDate(context, it.time) == todayStr) {
                todayList.add(it)
            }
        }
        if (todayList.isNotEmpty()) {
            result.add(NewFriendHeader(todayStr))
            result.addAll(todayList)
        }
        val yestedayStr = context.resources.getString(R.string.contacts_yesterday)
        val yestedayList = ArrayList<NewFriendsBean>()
        allFriends.forEach {
            if (DateUtils.getDisplayDate(context, it.time) == yestedayStr) {
                yestedayList.add(it)
            }
        }
        if (yestedayList.isNotEmpty()) {
            result.add(NewFriendHeader(yestedayStr))
            result.addAll(yestedayList)
        }
        val longLongAgoStr = context.resources.getString(R.string.contacts_long_long_ago)
        val longLongAgoList = ArrayList<NewFriendsBean>()
        allFriends.forEach {
            if (DateUtils.getDisplayDate(context, it.time) == longLongAgoStr) {
                longLongAgoList.add(it)
            }
        }
        if (longLongAgoList.isNotEmpty()) {
            result.add(NewFriendHeader(longLongAgoStr))
            result.addAll(longLongAgoList)
        }
        return result
    }

    /**
     * Maps the company list with outside-contacts rows enabled before appending the fixed
     * contacts-page entries.
     */
    private fun getWithCacheContacts(): Observable<List<ContactsItem>> {
        return getAllOrg().map { mapOrgQuery(it, true) }
            .map { mapContactsFragmentData(it) }
    }

    /**
     * 包装联系人列表
     *
     * @param result 公司列表
     * @return list
     */
    private fun mapContactsFragmentData(result: List<ContactsItem>): List<ContactsItem> {
        // Appends the fixed entries in this order: friends (13, carrying the unread invite count
        // read synchronously from the local store), groups (14), attention (18) and phone contacts
        // (15).
        val datas = result.toMutableList()
        val friendCount = RLMCmdMessageHelper.getInstance().getFriendNoReadInviteCount()
        //好友
        datas.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_contacts_friends,
            name = BaseDataInit.getApplication().getString(R.string.contacts_my_friends),
            itemDetailType = 13,
            friendInvitedCount = friendCount))
        //分组
        datas.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_contacts_group,
            name = BaseDataInit.getApplication().resources.getString(R.string.contacts_my_group),
            itemDetailType = 14))
        //关注
        datas.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_contacts_attention,
            name = BaseDataInit.getApplication().resources.getString(R.string.contacts_attention_list),
            itemDetailType = 18))
        //手机联系人
        datas.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_contacts_phone,
            name = BaseDataInit.getApplication().resources.getString(R.string.contacts_phone_contacts),
            itemDetailType = 15))
        return datas.toList()
    }

    /**
     * Appends entries based on the request: friends always; attention when idType is 1; groups and
     * file helper when chooseType is 4; phone contacts when idType is 3; share disk when
     * chooseType is 4 and outsideShare is true. For idType 1, chooseType 4 and outsideShare true,
     * that gives friends, attention, groups, file helper, share disk, then the space and recent
     * header.
     */
    private fun mapContactsSelectData(data: List<ContactsItem>, idType: Int,
                                      chooseType: Int,
                                      outsideShare: Boolean): List<ContactsItem> {
        val selectData = data.toMutableList()
        //好友
        selectData.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_contacts_friends,
            name = BaseDataInit.getApplication().getString(R.string.contacts_my_friends),
            itemDetailType = 13))
        //关注
        if (idType == 1) {
            selectData.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_contacts_attention,
                name = BaseDataInit.getApplication().getString(R.string.contacts_attention_list),
                itemDetailType = 18))
        }
        //分组
        if (chooseType == 4) {
            selectData.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_contacts_group,
                name = BaseDataInit.getApplication().resources.getString(R.string.contacts_my_group),
                itemDetailType = 14))
        }
        //手机联系人
        if (idType == 3) {
            selectData.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_contacts_phone,
                name = BaseDataInit.getApplication().getString(R.string.contacts_phone_contacts),
                itemDetailType = 15))
        }
        if (chooseType == 4) {
            //文件助手
            selectData.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_conversation_msg_file_helper,
                name = BaseDataInit.getApplication().resources.getString(R.string.home_file_helper),
                itemDetailType = 16))
            //分享网盘
            if (outsideShare) {
                selectData.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_contacts_share_disk,
                    name = BaseDataInit.getApplication().resources.getString(R.string.contacts_share_disk),
                    itemDetailType = 17))
            }
        }
        // The space and the recent header always end the list, so mapRecentContacts can append
        // recent entries directly after them.
        selectData.add(ContactsSpace())
        selectData.add(ContactsRecentHeader(false))
        return selectData
    }

    /**
     * Converts stored User objects into rows, with a null name or mobile becoming an empty string.
     */
    private fun mapFriendData(result: List<User>): List<ContactsBean> {
        val resultList = ArrayList<ContactsBean>()
        result.forEach {
            val contactsBean = ContactsBean()
            contactsBean.name = it.name ?:  ""
            contactsBean.phonenumber = it.mobile ?:  ""
            contactsBean.imId = it.mId
            contactsBean.userId = it.uid
            contactsBean.orgName = it.companyName
            contactsBean.imageUrl = it.avatarUrl
            contactsBean.gender = it.gender
            resultList.add(contactsBean)
        }
        return resultList
    }

    /**
     * Uses only the first company whose defaultFlag is "1". It adds that company, then its
     * sub-organizations except the one sharing the company's id, then, when isContentOutside is
     * set, an outside-contacts row of type 11. The loop then breaks.
     */
    private fun mapOrgQuery(data: List<AllOrgQuery>, isContentOutside: Boolean): List<ContactsItem> {
        val result = ArrayList<ContactsItem>()
        for (item in data) {
            if (item.defaultFlag != "1") continue
            val primaryCompany = ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_xy_icon,
                name = item.companyName,
                orgId = item.companyId,
                isManager = item.managerImUserId?.contains(AccountHelper.getUserId()) ?: false,
                itemDetailType = 0,
                tendId = item.tendId,
                extraState = "COMPANYABOUT",
                companyName = item.companyName)

            result.add(primaryCompany)

            val subOrgns = item.organizationList
            if (subOrgns.isNotEmpty()) {
                subOrgns.forEach {
                    // return@forEach skips only the entry that repeats the company itself, so the
                    // remaining sub-organizations are still added.
                    if (it.organizationId == item.companyId) return@forEach
                    val company = ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_company_below,
                        name = it.organizationName,
                        orgId = it.organizationId,
                        isManager = item.managerImUserId?.contains(AccountHelper.getUserId()) ?: false,
                        extraState = "COMPANY_ELSE",
                        tendId = item.tendId,
                        companyName = item.companyName)
                    result.add(company)
                }
            }
            if (isContentOutside) {
                val outsideCompnay = ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_company_below,
                    name = BaseDataInit.getApplication().getString(R.string.contacts_activity_outside_contacts),
                    orgId = item.companyId,
                    isManager = item.managerImUserId?.contains(AccountHelper.getUserId()) ?: false,
                    extraState = "COMPANY_ELSE",
                    tendId = item.tendId,
                    itemDetailType = 11,
                    companyName = item.companyName)
                result.add(outsideCompnay)
            }
            break
        }
        // If no default company exists but data is not empty, the only row is the other-companies
        // entry (12). Otherwise a space follows the default rows, and type 12 appears only when
        // there is more than one company. For example, one default company with orgs [itself, B]
        // and outside enabled gives company, B, outside, space.
        if (result.isEmpty()) {
            if (data.isNotEmpty()) {
                result.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_contacts_other_company,
                    name = BaseDataInit.getApplication().resources.getString(R.string.contacts_other_companys),
                    itemDetailType = 12,
                    extraState = "COMPANY_ELSE"))
            }
        } else {
            // Inserting at result.size appends to the end of the list.
            result.add(result.size, ContactsSpace())

            if (data.size > 1) {
                result.add(ContactsCompany(iconUrl = null, iconResId = R.drawable.ic_contacts_other_company,
                    name = BaseDataInit.getApplication().resources.getString(R.string.contacts_other_companys),
                    itemDetailType = 12,
                    extraState = "COMPANY_ELSE"))
            }
        }
        return result
    }

    /**
     * Lists every company except the default one and outer-linkman entries. For each one it adds a
     * base row, at most one sub-organization flagged isDefault "1" other than the company itself,
     * and, when isContentOutside is set, an outside-contacts row and a tail row, followed by a
     * space.
     */
    private fun mapOtherCompany(data: List<AllOrgQuery>, isContentOutside: Boolean = false): List<OtherCompanyItem> {
        val result = ArrayList<OtherCompanyItem>()
        val normalList = ArrayList<AllOrgQuery>()
        data.forEach {
            // Defaults are filtered out here, so the tail rows built below always have
            // isDefaultFlag false.
            if (!(it.outerLinkman == "1" || it.defaultFlag == "1")) {
                normalList.add(it)
            }
        }
        normalList.forEach {
            val primaryCompany = OtherCompanyBase(iconUrl = null, companyName = it.companyName,
                orgId = it.companyId,
                isManager = it.managerImUserId?.contains(AccountHelper.getUserId()) ?: false,
                iconResId = R.drawable.ic_contacts_other_company,
                tendId = it.tendId,
                extraState = "COMPANYABOUT",
                orgName = it.companyName)

            result.add(primaryCompany)

            val subOrgns = it.organizationList
            val defaultOrg = ArrayList<AllOrgQuery.SimpleOrgInfo>()
            subOrgns.forEach second@ { info ->
                if (info.organizationId == it.companyId) return@second
                if (info.isDefault == "1") {
                    defaultOrg.add(info)
                }
            }
            // take(1) keeps only the first default-flagged sub-organization even if several carry
            // the flag.
            defaultOrg.take(1).forEach { info ->
                val company = OtherCompanyBase(iconUrl = null, companyName = info.organizationName,
                    orgId = info.organizationId,
                    isManager = it.managerImUserId?.contains(AccountHelper.getUserId()) ?: false,
                    iconResId = R.drawable.ic_company_below,
                    tendId = it.tendId,
                    extraState = "COMPANY_ELSE",
                    orgName = it.companyName)
                result.add(company)
            }
            if (isContentOutside) {
                val outsideCompnay = OtherCompanyBase(iconUrl = null, companyName = BaseDataInit.getApplication().resources.getString(R.string.contacts_activity_outside_contacts),
                    orgId = it.companyId,
                    isManager = it.managerImUserId?.contains(AccountHelper.getUserId()) ?: false,
                    iconResId = R.drawable.ic_company_below,
                    tendId = it.tendId,
                    extraState = "COMPANY_ELSE",
                    orgName = it.companyName)
                result.add(outsideCompnay)

                val bean = OtherCompanyTail(iconUrl = null, companyName = it.companyName,
                    orgId = it.companyId,
                    isManager = it.managerImUserId?.contains(AccountHelper.getUserId()) ?: false,
                    iconResId = R.drawable.ic_company_primary,
                    tendId = it.tendId,
                    isDefaultFlag = it.defaultFlag == "1")
                result.add(bean)
            }

            result.add(OtherCompanySpace())
        }

        // Outer-linkman companies are appended as cooperation rows after all normal companies, and
        // only when isContentOutside is set.
        if (isContentOutside) {
            val linkManList = ArrayList<AllOrgQuery>()

            data.forEach {
                if (it.outerLinkman == "1") {
                    linkManList.add(it)
                }
            }
            linkManList.forEach {
                val cooperation = OtherCompanyCooperation(iconUrl = null, companyName = it.companyName,
                    orgId = it.companyId,
                    isManager = it.managerImUserId?.contains(AccountHelper.getUserId()) ?: false,
                    iconResId = R.drawable.ic_cooperation_company,
                    tendId = it.tendId)
                result.add(cooperation)
            }
        }
        return result
    }

    /**
     * A new OrgModel supplies the recent contacts for this choose/id type; its list is appended
     * after the selection rows, and its current and total counts go into MainSelectData.
     */
    private fun mapRecentContacts(data: List<ContactsItem>, idType: Int,
                                  chooseType: Int): MainSelectData {
        val result = data.toMutableList()
        val recentlyData = OrgModel().getRecentlyResult(chooseType, idType)
        result.addAll(recentlyData.list)
        return MainSelectData(result, recentlyData.currentCount, recentlyData.allCount)
    }

    /**
     * Builds friend rows, preferring a non-empty alias over the friend's name and falling back to
     * an empty string. One Realm instance, closed by use, serves the star-state lookup for every
     * friend. The friend id fills both imId and userId, and orgName is left blank.
     */
    private fun mapToContactsBean(result: List<FriendListData.FriendInfo>?): List<ContactsBean> {
        val resultList = ArrayList<ContactsBean>()
        // A null or empty list returns before any Realm instance is opened.
        if (result.isNullOrEmpty()) return resultList
        RealmHelper.getInstance().getRealm().use { realm ->
            result.forEach {
                val contactsBean = ContactsBean()
                val name = if (!TextUtils.isEmpty(it.aliasName)) {
                    it.aliasName
                } else {
                    it.fname ?: ""
                }
                // The !! always succeeds because an alias chosen here is non-empty and therefore
                // non-null, and the other branch supplies "" for a missing name.
                contactsBean.name = name!!
                contactsBean.phonenumber = it.mobile ?: ""
                contactsBean.imId = it.friendId
                contactsBean.userId = it.friendId
                contactsBean.orgName = ""
                contactsBean.imageUrl = it.resourceImgUrl
                contactsBean.gender = it.sex
                contactsBean.starState = RealmHelper.getInstance().getAttention(realm, it.friendId)
                resultList.add(contactsBean)
            }
        }
        return resultList
    }

    /**
     * Returns the server message when data is null and the single entry's own message when there
     * is one invitee. Otherwise it formats a summary counting flag 1 as success and flag 0 as
     * sent. Flags [1, 1, 0, 2] give 2 and 1, with the 2 counted in neither; an empty list gives 0
     * and 0.
     */
    private fun optionInvitedResult(msg: String?, data: List<SendFriendInviteData>?): String? {
        if (data == null) return msg
        return if (data.size == 1) {
            data[0].message
        } else {
            val successCount = data.filter { it.flag == 1 }.size
            val sentCount = data.filter { it.flag == 0 }.size
            BaseDataInit.getApplication().resources.getString(R.string.contacts_invite_result,
                successCount, sentCount)
        }
    }

    /**
     * Turns an optional card into a list so the callback type matches other list results; null
     * yields an empty list.
     */
    private fun optionQueryBusinessInfo(data: QuerySimpleBusinessCardData?): List<QuerySimpleBusinessCardData> {
        val result = ArrayList<QuerySimpleBusinessCardData>()
        if (data != null) {
            result.add(data)
        }
        return result
    }

    /**
     * Sends the invite request and delivers the message from optionInvitedResult. Request type "3"
     * additionally resets OrgUpdateService after a successful reply; any other type has no side
     * effect.
     */
    private fun sendInvite(dto: SendFriendInviteDTO, type: String, callBack: ResultCallback<String>): Disposable {
        val api = ApiClient.instance.create(OrganizationApi::class.java).sendFriendApply(dto)
        val obs = SchedulerUtils.apiTokenBaseObservable(api).map { optionInvitedResult(it.msg, it.data) }
            .doOnNext { op ->
                when (type) {
                    "3" -> {
                        OrgUpdateService.reset()
                    }
                }
            }
        return SchedulerUtils.subscribeObservable(obs, callBack)
    }
}
