/*
 * Connects friend list row actions to FriendActivity. Cancelling is passed to the activity's
 * presenter, and tapping a card opens the business card screen for that friend's mId.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.user.FriendShareVO
import com.calnovan.hio.ui.contacts.BusinessCardActivity

class FriendActivityItemListener(private val activity: FriendActivity) : FriendItemListener {
    override fun onCancelFriend(id: String) {
        activity.mPresenter.cancelFriend(id)
    }

    override fun onCardClick(item: FriendShareVO) {
        activity.startActivity(BusinessCardActivity.createIntentByMid(activity, item.mId))
    }
}
