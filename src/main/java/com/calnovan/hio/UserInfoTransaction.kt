/*
 * A Realm transaction that inserts the given profile's fields through RLMUserHelper.insertUser and
 * then records the update time through RLMUpdateLogHelper. saveMyInfo builds one and passes it to
 * executeTransaction, which calls execute inside the transaction.
 */
package com.calnovan.hio

import com.calnovan.hio.data.local.RLMUpdateLogHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.user.MyInfoData
import io.realm.Realm

internal class UserInfoTransaction(private val realm: Realm, private val myInfo: MyInfoData) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val userHelper = RLMUserHelper.getInstance()
        userHelper.insertUser(realm,
                myInfo.mId,
                myInfo.name,
                myInfo.nameFull,
                myInfo.nameSimple,
                myInfo.email,
                myInfo.gender,
                myInfo.avatarUrl,
                myInfo.mobile,
                birthday = myInfo.birthday,
                address = myInfo.address,
                profession = myInfo.profession)

        val updateLogHelper = RLMUpdateLogHelper.getInstance()
        updateLogHelper.setMyInfoSuccessUpdateTime(this.realm)
    }

}
