package com.calnovan.hio.im

import com.calnovan.hio.api.OrganizationApi
import com.calnovan.hio.data.dto.FriendListDTO
import com.calnovan.hio.data.local.RLMFriendHelper
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.park.base.utils.AccountHelper

/**
 * Reloads the friend list from the server after the friend [friendId] changed, stores it and
 * tells the friend screens to reload.
 */
internal class RefreshFriendTask(private val friendId: String) : CallableTask<Boolean> {

    override fun call(): Boolean {
        val response = ApiClient.instance.create(OrganizationApi::class.java)
            .queryFriendList(FriendListDTO(AccountHelper.getUserId()))
            .blockingFirst()
        RLMFriendHelper.instance().saveFriendsInfoToDB(response.data?.data)
        ScheduleDataConsumer.notifyFriendChanged()
        return true
    }
}
