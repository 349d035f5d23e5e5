/*
 * Turns taps on add-friends search results into screen launches. A row tap opens the invite screen
 * with the result's mobile and sid. The add button opens the business card screen instead, built
 * from the same mobile and sid plus the result's name. The position argument is not used by either
 * path.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.QuerySimpleBusinessCardData
import com.calnovan.hio.data.user.MyInfoDTO

class AddFriendsSearchItemListener(
    private val activity: AddFriendsSearchActivity
) :
    ContactsAddFriendsAdapter.AddFriendsListener {
    override fun onItemClick(
        data: QuerySimpleBusinessCardData,
        position: Int
    ) {
        activity.startActivity(
            ContactsInviteActivity.createIntent(
                activity,
                data.mobile,
                data.sid
            )
        )
    }

    override fun onAddClick(
        data: QuerySimpleBusinessCardData,
        position: Int
    ) {
        activity.startActivity(
            BusinessCardActivity.createIntent(
                activity,
                MyInfoDTO(data.mobile, data.sid), data.name
            )
        )
    }
}
