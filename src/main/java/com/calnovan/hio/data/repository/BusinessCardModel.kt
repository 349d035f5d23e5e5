/*
 * Loads a person's business-card data from the server and turns it into a flat list of display
 * rows for a card screen. The same module also sends contact actions (re-invite, add external
 * contact, alias, delete friend, phone sharing, star, sharers, owner transfer) and mirrors some
 * results into local Realm storage. Most public methods build an RxJava chain, wrap the API call
 * with SchedulerUtils.apiTokenBaseObservable and hand it to SchedulerUtils.subscribeObservable
 * with a ResultCallback. Card building runs getUserInfo, then queryCompanyManager, then
 * getBusinessInfo, whose helpers append rows to one shared MutableList.
 */
package com.calnovan.hio.data.repository

import android.support.annotation.StringRes
import android.text.TextUtils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.FriendApi
import com.calnovan.hio.api.OrganizationApi
import com.calnovan.hio.api.UserApi
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.common.utils.Logger
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.hio.data.dto.DeleteFriendDTO
import com.calnovan.hio.data.dto.OutsideMasterDTO
import com.calnovan.hio.data.dto.OutsideSharesDTO
import com.calnovan.hio.data.dto.QueryOrgDTO
import com.calnovan.hio.data.dto.SendFriendInviteDTO
import com.calnovan.hio.data.dto.SharePhoneDTO
import com.calnovan.hio.data.dto.StarStatusDTO
import com.calnovan.hio.data.dto.UpdateAliasNameDTO
import com.calnovan.hio.data.entity.AllOrgQuery
import com.calnovan.hio.data.entity.BusinessCardInfoTitleBean
import com.calnovan.hio.data.entity.BusinessCardInfoWraper
import com.calnovan.hio.data.entity.BusinessCardItem
import com.calnovan.hio.data.entity.BusinessInfoBean
import com.calnovan.hio.data.entity.BusinessInfoHeaderBean
import com.calnovan.hio.data.entity.BusinessInfoOptBean
import com.calnovan.hio.data.entity.BusinessInfoSpaceBean
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.entity.ReInviteDTO
import com.calnovan.hio.data.entity.SendFriendInviteData
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.local.RLMCmdMessageHelper
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMFriendHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.data.user.User
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.service.OrgUpdateService

class BusinessCardModel {

    /**
     * Relationship picked while building the current card; getBusinessInfo resets it to stranger
     * first, optionBusinessItem may overwrite it, and it is read back into the returned wrapper.
     */
    private lateinit var relation: String

    /*再次邀请*/
    fun sendInvite(
        businessInfoOptBean: BusinessInfoOptBean, tendId: String?, userName: String?, user: MyInfoDTO,
        callBack: ResultCallback<String>, callBackCard: ResultCallback<BusinessCardInfoWraper>
    ): Disposable {
        // A null company sends empty strings for both tendId and sid in the re-invite request.
        val company = businessInfoOptBean.company
        var o: Observable<BusinessCardInfoWraper>? = null

        // Two results flow out in order: the invite message reaches callBack on the main thread,
        // then the chain moves back to the io scheduler and reloads the card, which reaches
        // callBackCard through subscribeObservable.
        o = ApiManager.instance.create(OrganizationApi::class.java)
            .reInviteUser(ReInviteDTO(company?.tendId ?: "", company?.sid ?: ""))
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { callBack.onSuccess(it.msg ?: "") }
            .observeOn(SchedulerProvider.instance.ioScheduler)
            .flatMap {
                // Each re-invite response triggers a fresh user fetch, so the rebuilt card
                // reflects the updated invite state from the server.
                flatMapBusinessCardInfo(tendId, userName, user)
            }

        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(o), callBackCard)
    }

    /**
     * Shared by sendInvite so the refreshed card is built exactly as getBusinessCardInfo builds
     * it, via getUserInfo and then getBusinessInfo.
     */
    private fun flatMapBusinessCardInfo(
        tendId: String?,
        userName: String?,
        dto: MyInfoDTO
    ): ObservableSource<BusinessCardInfoWraper> {
        return getUserInfo(dto).map {
            getBusinessInfo(it, tendId, userName)
        }
    }

    fun getMyCompanyList(callBack: ResultCallback<List<ContactsCompany>>): Disposable {


        // The cache holds AllOrgQuery items, which is why the cached branch still runs them
        // through mapOrgQuery.
        val cacheData = CacheHelper.companyCache

        //优先查取缓存
        var o: Observable<List<ContactsCompany>>? = null
        // A null or empty cache falls through to the network query; a non-empty cache is used
        // without any network call.
        o = if (cacheData != null && cacheData.isNotEmpty()) {
            Observable.just(cacheData).map { mapOrgQuery(it) }
        } else {
            observableGetCompany()
        }

        return SchedulerUtils.subscribeObservable(o!!, callBack)
    }

    /**
     * 获取用户在 tendId 对应公司中的信息
     */
    fun getOutsideInfo(
        tendId: String?,
        mobile: String?,
        mId: String?,
        callBack: ResultCallback<MyCompanyInfo>
    ): Disposable {

        // Yields null from changeMyInfo when the user has no company with this tendId.
        val o: Observable<MyCompanyInfo> = getUserInfo(MyInfoDTO(mobile, mId)).map {
            changeMyInfo(it, tendId)

        }

        return SchedulerUtils.subscribeObservable(o, callBack)

    }


    /**
     * 获取名片详情数据
     */

    fun getBusinessCardInfo(
        tendId: String?,
        userName: String?,
        user: MyInfoDTO,
        callBack: ResultCallback<BusinessCardInfoWraper>
    ): Disposable {

        // Both tendId and userName reach getBusinessInfo, where tendId picks the company shown and
        // userName becomes the header's local name.
        val o = getUserInfo(user).map { getBusinessInfo(it, tendId, userName) }


        return SchedulerUtils.subscribeObservable(o, callBack)

    }

    /**
     * 获取网络上的用户信息，同时更新了本地用户的数据
     */
    private fun getUserInfo(dto: MyInfoDTO): Observable<MyInfoData> {

        // The local Realm write runs on orgScheduler before the token wrapper is applied, and the
        // company query that follows runs on queryScheduler.
        val obs = ApiManager.instance.create(UserApi::class.java)
            .getUserInfo(dto)
            .observeOn(SchedulerProvider.instance.orgScheduler)
            .doOnNext { updateLocalData(it.data) }

        // Every user fetch is followed by a full company-list query, so isManager flags on
        // tendInfoList are set before the card is built.
        return SchedulerUtils.apiTokenBaseObservable(obs)
            .observeOn(SchedulerProvider.instance.queryScheduler)
            .flatMap { queryCompanyManager(it.data) }
    }

    /**
     * 查询公司数据
     */
    private fun observableGetCompany(): Observable<List<ContactsCompany>> {
        // A null data list from the server is treated as an empty list, so the mapped result is
        // never null.
        val data = ApiManager.instance.create(OrganizationApi::class.java)
            .queryOrgs(QueryOrgDTO(null, null))
            .map { mapOrgQuery(it.data ?: listOf()) }

        return SchedulerUtils.apiTokenBaseObservable(data)
    }

    /**
     * 查询公司列表并设置管理状态
     */
    private fun queryCompanyManager(data: MyInfoData?): ObservableSource<out MyInfoData> {

        // The response's MyInfoData is passed through with isManager flags merged in from the
        // company list.
        return observableGetCompany().map { setCompanyManagedState(it, data)!! }


    }


    /**
     * 设置数据的isManager
     */
    private fun setCompanyManagedState(
        companies: List<ContactsCompany>,
        data: MyInfoData?
    ): MyInfoData? {
        // Flags are only ever set to true, never cleared. Example: companies [{tendId "A",
        // isManager true}, {tendId "B", isManager false}] and tendInfoList [A, B, C] marks only A;
        // B and C keep whatever the server sent.
        data?.tendInfoList?.forEach { newComp ->
            var hasM = false
            if (companies.isNotEmpty()) {
                hasM = companies.any {
                    it.tendId == newComp.tendId && it.isManager
                }
            }
            if (hasM) {
                newComp.isManager = true
            }
        }

        return data
    }

    /**
     * 查询的service相关实体转化成显示互动
     */
    private fun mapOrgQuery(list: List<AllOrgQuery>): List<ContactsCompany> {

        // Output keeps input order and size. isManager is true only when the entry's
        // managerImUserId contains the current account's user id, and a null managerImUserId gives
        // false.
        return ArrayList<ContactsCompany>(list.size).also { out ->

            list.forEach {

                out.add(
                    ContactsCompany(
                        null,
                        null,
                        it.companyName,
                        it.companyId,
                        it.managerImUserId?.contains(AccountHelper.getUserId()) ?: false,
                        tendId = it.tendId,
                        companyName = it.companyName,
                        outerLinkman = it.outerLinkman
                    )
                )

            }

        }


    }

    /**
     * 本地数据更新
     */
    private fun updateLocalData(data: MyInfoData?) {

        // Without an mId there is no key for the Realm user row, so nothing is written.
        if (data == null || data.mId == null) return

        // Both writes share one transaction so the user row and the friend share-phone state
        // change together; use closes the Realm afterwards.
        RealmHelper.getInstance().realm.use { realm ->
            realm.executeTransaction {
                RLMUserHelper.getInstance().insertUser(
                    realm,
                    data.mId,
                    data.name,
                    data.nameFull,
                    data.nameSimple,
                    data.email,
                    data.gender,
                    data.avatarUrl,
                    data.mobile,
                    data.aliasName,
                    data.aliasNameFull,
                    data.aliasNameSimple
                )
                RLMFriendHelper.instance().updateFriendSharePhoneState(
                    realm,
                    data.ftoMeSharePhone,
                    data.mId
                )
            }
        }


    }


    /**
     * 从用户的公司列表中找出 tendId 对应的公司，没有则返回 null
     */
    private fun changeMyInfo(
        data: MyInfoData, tendId: String?
    ): MyCompanyInfo? {

        // Returns the first company whose tendId equals the argument; a null or empty list, or no
        // match, gives null. A null tendId only matches a company whose tendId is also null.
        if (data.tendInfoList == null || data.tendInfoList.isEmpty()) return null

        val filterWith = data.tendInfoList
            .filter { it.tendId == tendId }


        return if (filterWith != null && filterWith.isNotEmpty())
            filterWith[0]
        else
            null

    }


    //更加情况设置邀请信息
    private fun optionInvitedResult(msg: String?, data: List<SendFriendInviteData>?): String? {

        // One entry returns its own message. Several entries are counted by flag: flags [1, 1, 0,
        // 2] give 2 successes and 1 failure, since flags other than 1 and 0 fall in neither count.
        // Null or empty data falls back to the response msg.
        if (data != null && data.isNotEmpty()) {
            if (data.size == 1)
                return data[0].message
            else {
                val success = data.filter { 1 == it.flag }.size
                val failed = data.filter { it.flag == 0 }.size

                return BaseDataInit.application.resources
                    .getString(R.string.contacts_invite_result, success, failed)
            }
        } else {
            return msg
        }
    }

    /**
     * 创建外部联系人
     */
    fun createOutsideContacts(inviteDTO: SendFriendInviteDTO, callBack: ResultCallback<String>): Disposable {
        // Map runs before reset, so OrgUpdateService.reset is called only once the invite response
        // has been turned into its message.
        val o = SchedulerUtils.apiTokenBaseObservable(
            ApiManager.instance.create(OrganizationApi::class.java)
                .sendFriendApply(inviteDTO)
        )
            .map { optionInvitedResult(it.msg, it.data) }
            .doOnNext { OrgUpdateService.reset() }


        return SchedulerUtils.subscribeObservable(o, callBack)
    }


    /**
     * 更新备注名称
     */
    fun updateUserAliasName(notesName: String, userId: String, callBack: ResultCallback<String>): Disposable {

        // An empty alias goes to the server as null, which updateAliasName mirrors locally by
        // deleting the alias.
        val aliasNameDTO = UpdateAliasNameDTO(userId, if (TextUtils.isEmpty(notesName)) null else notesName)

        val o = SchedulerUtils.apiTokenBaseObservable(
            ApiManager.instance.create(FriendApi::class.java).saveAlias(aliasNameDTO)
        )
            .map { it.msg }
            .observeOn(SchedulerProvider.instance.queryScheduler)
            .doOnNext { updateAliasName(notesName, userId) }

        return SchedulerUtils.subscribeObservable(o, callBack)

    }

    /**
     * Writes the alias and two Logger.getPinyin forms of it, one with false and one with true; an
     * empty alias removes the stored one instead.
     */
    private fun updateAliasName(notesName: String, userId: String) {
        if (TextUtils.isEmpty(notesName))
            RLMUserHelper.getInstance().deleteAlias(userId)
        else
            RLMUserHelper.getInstance()
                .updateAlias(
                    userId, notesName,
                    Logger.getPinyin(notesName, false),
                    Logger.getPinyin(notesName, true)
                )
    }

    /**
     * 服务端删除好友，客户端清除信息
     */
    fun deleteFriend(mId: String?, callBack: ResultCallback<String>): Disposable {
        // Local cleanup follows the server call: friend rows and invites go on orgScheduler, then
        // conversation deletion runs on the main thread, then the message is passed on from
        // orgScheduler.
        val obs = ApiManager.instance.create(FriendApi::class.java).deleteFriend(DeleteFriendDTO(AccountHelper.getUserId(), mId))
            .observeOn(SchedulerProvider.instance.orgScheduler)
            .doOnNext {
                deleteFriendFromDB(mId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // isSendFlag from the response decides whether the chat history is removed.
                deleteConversationMessage(mId, it.data?.isSendFlag)
            }
            .map {
                it.msg
            }
            .observeOn(SchedulerProvider.instance.orgScheduler)

        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(obs), callBack)
    }

    /**
     * Nothing happens for a null mId. A flag of 1 keeps the conversation; null or any other value
     * deletes the conversation and its messages.
     */
    private fun deleteConversationMessage(mId: String?, isSended: Int?) {
        if (mId != null) {
            //发送标记不为 1 时删除该会话及消息
            if (isSended == null || isSended != 1) {
                RLMConversationHelper.getInstance().deleteConversationAndMessageById(mId)
            }
        }
    }

    private fun deleteFriendFromDB(mId: String?) {
        RLMFriendHelper.instance().deleteFriendFromDB(mId)
        // A null mId is passed as an empty string here, while deleteFriendFromDB above receives it
        // unchanged.
        RLMCmdMessageHelper.getInstance().removeNewFriendInviteFromId(mId ?: "")
        // Cached chat send states are cleared after every friend deletion, whatever the mId.
        ChatMessageSender.clearChatSendStates()
    }

    /**
     * open maps to 1 and closed to 0 in the request; no local data is changed here, unlike
     * changeStarStatus.
     */
    fun changeSharePhoneStatus(open: Boolean, mId: String?, callBack: ResultCallback<String>): Disposable {
        val o = SchedulerUtils.apiTokenBaseObservable(
            ApiManager.instance.create(FriendApi::class.java)
                .setShare(SharePhoneDTO(mId, if (open) 1 else 0))
        )
            .map { it.msg }

        return SchedulerUtils.subscribeObservable(o, callBack)
    }

    fun changeStarStatus(open: Boolean, mId: String?, callBack: ResultCallback<String>): Disposable {

        //更新本地数据
        val o = SchedulerUtils.apiTokenBaseObservable(
            ApiManager.instance.create(FriendApi::class.java)
                .setStarStatus(StarStatusDTO(mId, open))
        )
            .doOnNext {
                // The Realm attention change runs only after a successful response and only for a
                // non-null mId; open is not passed to it.
                if (mId != null) {
                    RealmHelper.getInstance().changeAttention(mId)
                }
            }
            .map { it.msg }

        return SchedulerUtils.subscribeObservable(o, callBack)

    }

    /**
     * 修改外部联系人共享人
     */
    fun changeOutsideShares(
        shareList: List<String>,
        shareListInfo: List<String>?,
        tendId: String?,
        mid: String?,
        callBack: ResultCallback<String>
    ): Disposable {

        // Sends the full sharer list as given; no local data or OrgUpdateService is touched after
        // this change.
        val dto = OutsideSharesDTO(
            tendId,
            mid, shareList, shareListInfo
        )

        val o = ApiManager.instance.create(FriendApi::class.java)
            .changeSharer(dto)
            .map { it.msg }

        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(o), callBack)
    }

    /**
     * 转让外部联系人负责人
     */
    fun changeOutsideMaster(
        masterUser: User, tendId: String?,
        mid: String?, callBack: ResultCallback<String>
    ): Disposable {

        // Only the new owner's mId is taken from masterUser.
        val dto = OutsideMasterDTO(tendId, mid, masterUser.mId)

        val o = SchedulerUtils.apiTokenBaseObservable(
            ApiManager.instance.create(FriendApi::class.java).changeManager(dto)
                .map { it.msg }
        )
            .doOnNext { OrgUpdateService.reset() }

        return SchedulerUtils.subscribeObservable(o, callBack)
    }

    /**
     * Builds a card with no server data: one stranger header carrying the given name and the DTO's
     * mobile, and a null data field in the wrapper.
     */
    fun getBaseBusinessCardInfo(name: String?, user: MyInfoDTO): BusinessCardInfoWraper {
        val dataList: MutableList<BusinessCardItem> = ArrayList()
        dataList.add(
            BusinessInfoHeaderBean(
                headerUrl = null, userName = name,
                userId = null, mobile = user.mobile, aliasName = null,
                relationShip = RELATION_STRANGER,
                localName = name
            )
        )
        return BusinessCardInfoWraper(null, dataList, RELATION_STRANGER)
    }

    /**
     * Null data gives an empty stranger card. With no companies, the card is friend or stranger
     * only. Otherwise the company matching tendId is used, else the one with defaultFlag 1, else
     * the first. Example: companies [X, Y(default), Z] and tendId "Z" shows Z; tendId "Q" shows Y.
     */
    fun getBusinessInfo(
        data: MyInfoData?,
        tendId: String?, optName: String? = null
    ): BusinessCardInfoWraper {
        val dataList: MutableList<BusinessCardItem> = ArrayList()
        relation = RELATION_STRANGER
        if (null == data) return BusinessCardInfoWraper(data, dataList, relation)
        // isFriend requires the field to be present and equal to 1; null or any other value counts
        // as not a friend.
        val isFriend = data.isFriend != null && data.isFriend.toInt() == 1
        val tendList = data.tendInfoList
        if (tendList == null || tendList.isEmpty()) {
            if (isFriend) {
                relation = RELATION_FRIEND
                addHeaderItem(data, dataList, relation, optName)
                // The personal section title is added only if a shared mobile or an email row will
                // follow, so the title never sits above nothing.
                val hasMobile =
                    !TextUtils.isEmpty(data.mobile) && data.ftoMeSharePhone != null && data.ftoMeSharePhone.toInt() == 1
                if (hasMobile || !TextUtils.isEmpty(data.email)) {
                    addTitleItem(dataList, R.string.contacts_business_category_title_person)
                }
                addMobileItem(data.mobile, dataList, data, isFriend)
                addEmailItem(data.email, R.string.contacts_email, dataList)
            } else {
                relation = RELATION_STRANGER
                addHeaderItem(data, dataList, RELATION_STRANGER, optName)
            }

        } else {
            // Only the first matching company is used if several share the tendId.
            val targetCompany = tendList.filter {
                it.tendId == tendId
            }

            if (targetCompany.isNotEmpty()) {
                optionBusinessItem(targetCompany[0], data, dataList, isFriend, optName)

            } else {
                addBusinessCardItem(tendList, data, dataList, isFriend, optName)
            }
        }
        return BusinessCardInfoWraper(data, dataList, relation)
    }

    private fun addBusinessCardItem(
        datas: List<MyCompanyInfo>,
        data: MyInfoData,
        dataList: MutableList<BusinessCardItem>,
        isFriend: Boolean, optName: String? = null

    ) {

        // datas[0] is reachable only with a non-empty list, which getBusinessInfo guarantees
        // before calling.
        val defaultCompany = datas.find { it.defaultFlag != null && it.defaultFlag.toInt() == 1 }
        if (defaultCompany != null) {
            optionBusinessItem(defaultCompany, data, dataList, isFriend, optName)
        } else {

            optionBusinessItem(datas[0], data, dataList, isFriend, optName)

        }


    }

    /**
     * Picks one of four layouts from outerLinkman and isFriend and sets relation to match.
     * External contacts add the owner/sharer row plus company-name, address, tag and notes rows.
     * Friends add a second, personal section with the shared mobile and email.
     */
    private fun optionBusinessItem(

        it: MyCompanyInfo, data: MyInfoData, dataList: MutableList<BusinessCardItem>, isFriend: Boolean,
        optName: String? = null
    ) {
        //根据不同类别，组合数据
        when {
            // outerLinkman equal to 1 marks an external contact; null or any other value falls to
            // the colleague layout.
            it.outerLinkman != null && it.outerLinkman.toInt() == 1 -> {
                if (isFriend) {
                    relation = RELATION_OUT_FRIEND
                    addHeaderItem(data, dataList, relation, optName, it.mobile)
                    addReInviteItem(it, dataList)
                    addTitleItem(dataList, R.string.contacts_business_category_title_outside)
                    addCompanyItem(data, it, dataList)
                    addPermissionItem(it, dataList)
                    addColleagueNameItem(it.name, dataList)
                    // The company mobile uses the group path of addMobileItem, so it shows
                    // whenever it is non-empty, regardless of phone sharing.
                    addMobileItem(it.mobile, dataList, data, isFriend, true)
                    addOtherItem(it.companyName, R.string.contacts_outside_company, dataList)
                    addPositionItem(it, dataList)
                    addOtherItem(it.address, R.string.contacts_address, dataList)
                    addEmailItem(it.email, R.string.contacts_email, dataList)
                    addOtherItem(it.label, R.string.contacts_tag, dataList)
                    addOtherItem(it.remark, R.string.contacts_notes, dataList)
                    dataList.add(BusinessInfoSpaceBean())

                    val hasMobile =
                        !TextUtils.isEmpty(data.mobile) && data.ftoMeSharePhone != null && data.ftoMeSharePhone.toInt() == 1
                    if (hasMobile || !TextUtils.isEmpty(data.email)) {
                        addTitleItem(dataList, R.string.contacts_business_category_title_person)
                    }
                    // The personal mobile uses the non-group path, so for a friend it appears only
                    // when ftoMeSharePhone is 1.
                    addMobileItem(data.mobile, dataList, data, isFriend, false)
                    addEmailItem(data.email, R.string.contacts_email, dataList)
                } else {
                    relation = RELATION_OUTSIDE
                    addHeaderItem(data, dataList, relation, optName, it.mobile)
                    addReInviteItem(it, dataList)
                    addTitleItem(dataList, R.string.contacts_business_category_title_outside)
                    addCompanyItem(data, it, dataList)
                    addPermissionItem(it, dataList)
                    addColleagueNameItem(it.name, dataList)
                    addMobileItem(it.mobile, dataList, data, isFriend, true)
                    addOtherItem(it.companyName, R.string.contacts_outside_company, dataList)
                    addPositionItem(it, dataList)
                    addOtherItem(it.address, R.string.contacts_address, dataList)
                    addEmailItem(it.email, R.string.contacts_email, dataList)
                    addOtherItem(it.label, R.string.contacts_tag, dataList)
                    addOtherItem(it.remark, R.string.contacts_notes, dataList)
                }
            }
            else -> {
                if (isFriend) {
                    relation = RELATION_COLL_FRIEND
                    addHeaderItem(data, dataList, relation, optName, it.mobile)
                    addReInviteItem(it, dataList)
                    addTitleItem(dataList, R.string.contacts_business_category_title_colleague)
                    addCompanyItem(data, it, dataList)
                    addColleagueNameItem(it.name, dataList)
                    addPositionItem(it, dataList)
                    addMobileItem(it.mobile, dataList, data, isFriend, true)
                    addEmailItem(it.email, R.string.contacts_email, dataList)
                    dataList.add(BusinessInfoSpaceBean())


                    relation = RELATION_COLL_FRIEND
                    val hasMobile =
                        !TextUtils.isEmpty(data.mobile) && data.ftoMeSharePhone != null && data.ftoMeSharePhone.toInt() == 1
                    if (hasMobile || !TextUtils.isEmpty(data.email)) {
                        addTitleItem(dataList, R.string.contacts_business_category_title_person)
                    }
                    addMobileItem(data.mobile, dataList, data, isFriend, false)
                    addEmailItem(data.email, R.string.contacts_email, dataList)
                } else {
                    relation = RELATION_COLLEAGUE
                    addHeaderItem(data, dataList, relation, optName, it.mobile)
                    addReInviteItem(it, dataList)
                    addTitleItem(dataList, R.string.contacts_business_category_title_colleague)
                    addCompanyItem(data, it, dataList)
                    addColleagueNameItem(it.name, dataList)
                    addPositionItem(it, dataList)
                    addMobileItem(it.mobile, dataList, data, isFriend, true)
                    addEmailItem(it.email, R.string.contacts_email, dataList)
                    // Unlike the external-stranger layout, the colleague-stranger layout ends with
                    // a spacer row.
                    dataList.add(BusinessInfoSpaceBean())
                }
            }
        }
    }

    /**
     * 组建头部部分
     */
    private
    /**
     * Always inserts at index 0 and adds a spacer at index 1, so the header sits at the top even
     * when rows already exist. The header mobile defaults to the company mobile, but friends who
     * share their phone get their own mobile instead.
     */
    fun addHeaderItem(
        data: MyInfoData, dataList: MutableList<BusinessCardItem>,
        relation: String? = null, optName: String? = null, mobile: String? = null
    ) {
        val showMobileList = ArrayList<String>()
        var curMobile = mobile
        when (relation) {
            RELATION_COLL_FRIEND, RELATION_OUT_FRIEND, RELATION_FRIEND -> {
                // Example for a friend with sharing on: data.mobile "A" and company mobile "B"
                // give mobileList ["A", "B"] and header mobile "A". If both are "A", the list
                // holds one entry. With sharing off, only "B" is listed and shown.
                val canUseMobile = data.ftoMeSharePhone != null && data.ftoMeSharePhone.toInt() == 1
                if (canUseMobile) {
                    if (data.mobile != null && !showMobileList.contains(data.mobile)) {
                        showMobileList.add(data.mobile!!)
                    }
                    curMobile = data.mobile

                }
            }
        }
        if (mobile != null && !showMobileList.contains(mobile)) {
            showMobileList.add(mobile)
        }
        dataList.add(
            0,
            BusinessInfoHeaderBean(
                headerUrl = data.avatarUrl,
                userName = if (!TextUtils.isEmpty(data.aliasName)) data.aliasName else data.name,
                userId = data.mId, mobile = curMobile,
                hasStarFlg = data.starFlag == 1,
                aliasName = data.aliasName,
                gender = data.gender,

                phoneShare = data.ftoMeSharePhone != null && data.ftoMeSharePhone.toInt() == 1,
                localName = optName, relationShip = relation, mobileList = showMobileList
            )
        )
        dataList.add(1, BusinessInfoSpaceBean())
    }

    private fun addReInviteItem(info: MyCompanyInfo, dataList: MutableList<BusinessCardItem>) {
        //隐藏激活邀请，对方已激活
        if (info.activeStatus == "1") return


        // The invite row is shown only if the current account manages this company according to
        // the cached company list, or is the company's managers.imUserId; otherwise the method
        // returns without adding rows.
        var hasM = false

        val companyCache = CacheHelper.companyCache
        if (null != companyCache && companyCache.isNotEmpty()) {

            hasM = companyCache.any {
                it.tendId == info.tendId && (it.managerImUserId?.contains(AccountHelper.getUserId()) ?: false)
            }
        }

        if (!hasM) {
            if (info.managers?.imUserId != AccountHelper.getUserId()) {
                return
            }

        }

        //添加item
        dataList.add(
            BusinessInfoOptBean(
                info.sendTime,
                ITEM_INVITE,
                getString(R.string.contacts_business_recent_invite_title),
                getString(R.string.contacts_business_invite_again),
                R.drawable.ic_nested_invit,
                null,
                info.tendId,
                info
            )
        )
        // Each invite row is followed by its own spacer row.
        dataList.add(BusinessInfoSpaceBean())

    }

    /**
     * Managers, by the isManager flag or by being managers.imUserId, get an actionable ITEM_MASTER
     * row to change permissions; everyone else sees the same text as a plain row. The text holds
     * the owner's name, or a no-person string, and the sharer count, which is 0 when shares is
     * null.
     */
    private fun addPermissionItem(info: MyCompanyInfo, dataList: MutableList<BusinessCardItem>) {
        val managers = info.managers
        val size = info.shares?.size ?: 0
        if (info.isManager || managers?.imUserId ?: null == AccountHelper.getUserId()) {
            dataList.add(
                BusinessInfoOptBean(
                    BaseDataInit.application.getString(
                        R.string.work_shares_count,
                        managers?.name ?: getString(R.string.contacts_no_person),
                        size
                    ),
                    ITEM_MASTER,
                    getString(R.string.contacts_business_master),
                    getString(R.string.contacts_change_permission),
                    R.drawable.ic_change_permission,
                    null,
                    info.tendId,
                    info
                )
            )
        } else {
            dataList.add(
                BusinessInfoBean(
                    BaseDataInit.application.getString(
                        R.string.work_shares_count,
                        managers?.name ?: getString(R.string.contacts_no_person),
                        size
                    ),
                    itemName = getString(R.string.contacts_business_master)
                )
            )
        }
    }

    private fun addCompanyItem(
        data: MyInfoData, it: MyCompanyInfo,
        dataList: MutableList<BusinessCardItem>
    ) {

        // The whole tendInfoList is passed into the row so the action can offer switching to
        // another company; the row is skipped when that list is null or empty.
        val valueName = data.tendInfoList
        if (valueName != null && valueName.isNotEmpty()) {
            dataList.add(
                BusinessInfoOptBean(
                    it.organizationName,
                    ITEM_COMPANY,
                    BaseDataInit.application.resources.getString(R.string.contacts_company),
                    BaseDataInit.application.resources.getString(R.string.contacts_change_company),
                    R.drawable.ic_card_change_company,  valueName, it.tendId
                    , it
                )
            )
        }
    }

    private fun getString(@StringRes resId: Int): String {
        return BaseDataInit.application.resources.getString(resId)
    }

    private fun addTitleItem(dataList: MutableList<BusinessCardItem>, @StringRes resId: Int) {
        dataList.add(BusinessCardInfoTitleBean(resId))
    }

    /**
     * Empty mobiles add nothing. Group rows are always added. Non-group rows for a friend need
     * ftoMeSharePhone equal to 1 unless data is null, and non-friends always get the row.
     */
    private fun addMobileItem(
        mobile: String?, dataList: MutableList<BusinessCardItem>, data: MyInfoData? = null,
        isFriend: Boolean? = false, isGroup: Boolean = false
    ) {
        if (TextUtils.isEmpty(mobile)) return
        if (isGroup) {
            // 同事名片，有手机号显示，无手机号不显示
            dataList.add(
                BusinessInfoOptBean(
                    itemName = getString(R.string.contacts_mobile_number),
                    value = mobile,
                    itemType = ITEM_MOBILE,
                    itemIconRedId = R.drawable.ic_sendmessage,
                    itemAction = getString(R.string.contacts_send_message)
                )
            )
        } else {
            if (isFriend == true) {
                //有权限
                if (data != null && (data.ftoMeSharePhone == null || data.ftoMeSharePhone.toInt() != 1)) return
                dataList.add(
                    BusinessInfoOptBean(
                        itemName = getString(R.string.contacts_mobile_number),
                        value = mobile,
                        itemType = ITEM_MOBILE,
                        itemIconRedId = R.drawable.ic_sendmessage,
                        itemAction = getString(R.string.contacts_send_message)
                    )
                )
            } else {
                dataList.add(
                    BusinessInfoOptBean(
                        itemName = getString(R.string.contacts_mobile_number),
                        value = mobile,
                        itemType = ITEM_MOBILE,
                        itemIconRedId = R.drawable.ic_sendmessage,
                        itemAction = getString(R.string.contacts_send_message)
                    )
                )
            }
        }
    }

    /**
     * Adds a plain label/value row only for a non-empty value; used for company name, address, tag
     * and notes.
     */
    private fun addOtherItem(it: String?, @StringRes str: Int, dataList: MutableList<BusinessCardItem>) {
        if (!TextUtils.isEmpty(it)) {
            dataList.add(
                BusinessInfoBean(it, getString(str))
            )
        }
    }

    //职位项
    private fun addPositionItem(it: MyCompanyInfo, dataList: MutableList<BusinessCardItem>) {
        // Each position becomes "dept/position", or whichever of the two is non-empty, and
        // all-empty entries are skipped. Only the first added row shows the title. Example:
        // [{Sales, Lead}, {"", ""}, {"", Rep}] gives "Sales/Lead" with title and "Rep" without.
        val positions = it.positions
        if (positions == null || positions.isEmpty()) return

        val size = positions.size
        var isTitleShow = true
        for (i in 0 until size) {
            val position = positions[i]
            val positionStr = if (!TextUtils.isEmpty(position.deptName))
                if (!TextUtils.isEmpty(position.positionName))
                    position.deptName + "/" + position.positionName
                else
                    position.deptName
            else {
                if (TextUtils.isEmpty(position.positionName)) "" else position.positionName
            }

            if (!TextUtils.isEmpty(positionStr)) {
                dataList.add(
                    BusinessInfoBean(
                        positionStr,
                        getString(R.string.contacts_position),
                        isTitleShow
                    )
                )
                isTitleShow = false
            }
        }
    }


    /**
     * type is a string resource id for the row label, not a row kind.
     */
    private fun addEmailItem(it: String?, type: Int, dataList: MutableList<BusinessCardItem>) {
        if (!TextUtils.isEmpty(it)) {
            dataList.add(BusinessInfoBean(it, getString(type)))
        }
    }

    private fun addColleagueNameItem(it: String?,  dataList: MutableList<BusinessCardItem>) {
        if (!TextUtils.isEmpty(it)) {
            dataList.add(
                BusinessInfoBean(it, getString(R.string.contacts_name))
            )
        }
    }

    /**
     * Relation strings are stored in the header and wrapper to tell card kinds apart; the ITEM_
     * strings tag actionable rows by what tapping them does.
     */
    companion object {

        private const val RELATION_STRANGER = "RELATION_STRANGER"
        private const val RELATION_COLL_FRIEND = "RELATION_COLL_FRIEND"
        private const val RELATION_COLLEAGUE = "RELATION_COLLEAGUE"
        private const val RELATION_FRIEND = "RELATION_FRIEND"
        private const val RELATION_OUTSIDE = "RELATION_OUTSIDE"
        private const val RELATION_OUT_FRIEND = "RELATION_OUT_FRIEND"

        private const val ITEM_INVITE = "ITEM_INVITE"
        private const val ITEM_COMPANY = "ITEM_COMPANY"
        private const val ITEM_MASTER = "ITEM_MASTER"
        private const val ITEM_MOBILE = "ITEM_MOBILE"
    }


}
