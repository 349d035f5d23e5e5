/*
 * Reads and writes the local Realm tables of friends and phone contacts. It turns network friend
 * records and contact beans into stored rows, and turns stored rows back into User and
 * ContactsBean lists. Methods without a Realm parameter open the default instance through the
 * realm getter, close it with use, and run their own transaction when they write. Methods that
 * take a Realm leave the instance and the transaction to the caller, so their writes must run
 * inside a transaction the caller has already begun. One shared helper comes from instance(),
 * built lazily by the Holder object.
 */
package com.calnovan.hio.data.local

import android.text.TextUtils

import com.calnovan.hio.common.utils.Logger
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.entity.FriendListData
import com.calnovan.hio.data.local.db.RLMFriend
import com.calnovan.hio.data.local.db.RLMPhoneContacts
import com.calnovan.hio.data.user.User

import io.realm.Realm

/**
 * 操作关于好友以及手机通讯录的数据库类
 *
 */

class RLMFriendHelper private constructor() {

    /**
     * Every access calls Realm.getDefaultInstance again, so each method takes a fresh reference,
     * and the surrounding use block closes it.
     */
    private val realm: Realm
        get() = Realm.getDefaultInstance()

    fun deleteFriendFromDB(friendId: String?) {
        // A null or empty id returns before any Realm is opened.
        if (TextUtils.isEmpty(friendId)) {
            return
        }
        realm.use { realm ->
            realm.executeTransaction {
                val result = realm.where(RLMFriend::class.java)
                        .equalTo("mId", friendId)
                        .findAll()
                // Deletes every friend row whose mId matches, so duplicate rows for one id are all
                // removed; if nothing matches, the table is left unchanged.
                result.deleteAllFromRealm()
            }
        }
    }

    /**
     * 从数据库中获取好友以及名片信息数据（不包括通讯录）
     */
    fun getFriendsListFromDB(realm: Realm): List<User> {
        val friendMBeanList = ArrayList<User>()
        val result = realm.where(RLMFriend::class.java)
                .findAll()

        result.mapTo(friendMBeanList) { friend ->
            // 默认添加好友id
            User().apply {
                uid = friend.userId
                this.mId = friend.mId

                // 判断备注名是否为空，如果为空，取nickname；否则取备注名
                val aliasName = if (!TextUtils.isEmpty(friend.user?.aliasName))
                    friend.user?.aliasName
                else friend.user?.nickName
                name = aliasName

                avatarUrl = friend.user?.avatarUrl
                gender = friend.user?.gender
                pinyinFull = friend.user?.nickNameFull
                this.mobile = friend.mobile
                // The star state is looked up by mId through the same Realm the caller passed in.
                starState = RealmHelper.getInstance().getAttention(realm, friend.mId)
            }
        }
        return friendMBeanList
    }

    val phoneContactsFromDB: List<ContactsBean>
        get() {
            val phoneContactsList = ArrayList<ContactsBean>()
            // The rows are read into beans inside the use block, before the instance is closed.
            realm.use {
                val result = it.where(RLMPhoneContacts::class.java)
                        .findAll()
                result.mapTo(phoneContactsList) { contacts ->
                    ContactsBean().apply {
                        // A null stored name becomes an empty string, while the mobile and
                        // nickname pass through as stored.
                        this.name = contacts.name ?: ""
                        isFriend = contacts.isFrind
                        phonenumber = contacts.mobile
                        this.nickName = contacts.nickName
                    }
                }
            }
            return phoneContactsList
        }

    fun saveFriendsInfoToDB(friendListDataObj: List<FriendListData.FriendInfo>?) {
        if (friendListDataObj != null) {
            realm.use { realm ->
                realm.executeTransaction {
                    // Delegates to the overload below so the whole list is saved in one
                    // transaction; a null list opens no Realm at all.
                    saveFriendsInfoToDB(realm, friendListDataObj)
                }
            }
        }
    }

    /**
     * 保存获取到的好友信息到数据库中
     */
    fun saveFriendsInfoToDB(realm: Realm, friendListDataObj: List<FriendListData.FriendInfo>) {
        for (info in friendListDataObj) {
            //首先保存用户数据
            val userId = info.friendId
            // The user row is written first because a new friend row below links to the object
            // this call returns.
            val insertUser = RLMUserHelper.getInstance().insertUser(realm, userId, info.fname, info.nameFull,
                    info.nameSimple, info.email, info.sex, info.resourceImgUrl, info.mobile, info.aliasName,
                    info.aliasNameFull, info.aliasNameSimple)

            //再保存好友数据
            val id = info.friendId
            val result = realm.where(RLMFriend::class.java)
                    .equalTo("mId", id)
                    .findFirst()
            if (result == null) {
                // Flags are mapped by value: isDel "1" gives true and any other string gives
                // false; sharePhone 1 gives true and any other number gives false.
                val rlmFriend = RLMFriend(id, userId, info.birthday, info.email, info.mobile, info.isDel == "1",
                        info.signature, info.sharePhone == 1, insertUser)
                realm.copyToRealmOrUpdate(rlmFriend)
            } else {
                //如果当前id已经存在，则需要对一些数值进行更新操作
                with(result) {
                    this.birthday = info.birthday
                    this.email = info.email
                    this.mobile = info.mobile
                    this.signature = info.signature
                    this.sharePhone = info.sharePhone == 1
                    this.isDel = info.isDel == "1"
                }
            }
        }
    }

    /**
     * 保存获取到的通讯录所有信息到数据库中
     */
    fun savePhoneContactsToDB(contactsBeanList: List<ContactsBean>?) {
        if (contactsBeanList == null) {
            return
        }
        realm.use { realm ->
            realm.executeTransaction {
                for (bean in contactsBeanList) {
                    // Contacts are matched by mobile, so a number repeated in the list updates the
                    // row an earlier entry wrote in this same transaction, and the last entry
                    // wins.
                    val result = realm.where(RLMPhoneContacts::class.java)
                            .equalTo("mobile", bean.phonenumber)
                            .findFirst()
                    if (result != null) {
                        with(result) {
                            this.name = bean.name
                            this.nickName = bean.nickName
                            hasRegion = bean.regionFlag
                            pinyinSample = Logger.getPinyin(bean.name, false)
                            pinyinFull = Logger.getPinyin(bean.name, true)
                            isFrind = bean.isFriend
                        }
                    } else {
                        val phoneContacts = RLMPhoneContacts(bean.phonenumber, bean.name, bean.isFriend, bean.regionFlag,
                                Logger.getPinyin(bean.name, true),
                                Logger.getPinyin(bean.name, false), bean.nickName)
                        realm.copyToRealmOrUpdate(phoneContacts)
                    }
                }
            }
        }
    }

    /**
     * 更新好友的删除状态
     *
     * @param friendId 好友id
     * @param flag     删除状态
     */
    fun updateFriendDeleteState(friendId: String?, flag: Boolean) {
        // Only null is rejected here; an empty id still opens a transaction and matches nothing,
        // and a missing row is silently ignored.
        if (friendId == null) {
            return
        }
        realm.use { realm ->
            realm.executeTransaction {
                val result = realm.where(RLMFriend::class.java)
                        .equalTo("mId", friendId)
                        .findFirst()
                result?.isDel = flag
            }
        }
    }

    /**
     * 更新好友是否共享手机号码状态，0代表不共享，1代表共享
     *
     * @param friendId   好友id
     */
    fun updateFriendSharePhoneState(realm: Realm, sharePhone: Int?, friendId: String) {
        val result = realm.where(RLMFriend::class.java)
                .equalTo("mId", friendId)
                .findFirst()
        // Null, or any value other than 1, stores false; this writes to a managed row, so the
        // caller must hold an open transaction.
        result?.sharePhone = sharePhone != null && sharePhone == 1
    }

    companion object {
        fun instance(): RLMFriendHelper = Holder.instance
    }

    fun getPhoneContactsFromDB(realm: Realm): List<User> {
        val phoneContactsList = ArrayList<User>()
        val result = realm.where(RLMPhoneContacts::class.java)
                .findAll()

        // Only mobile and name are mapped; the other User fields are left unset.
        result.mapTo(phoneContactsList) { contacts ->
            User().apply {
                this.mobile = contacts.mobile
                this.name = contacts.name
            }
        }
        return phoneContactsList
    }

    /**
     * Holder is initialised on the first call to instance(), so the helper is created once and
     * only when first needed.
     */
    private object Holder {
        val instance = RLMFriendHelper()
    }
}
