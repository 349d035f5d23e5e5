/*
 * Routes taps on ranking rows to RankingActivity actions according to itemType. On a plain row,
 * the user's own row opens FriendLikeActivity, a row not yet liked is liked at once with its count
 * raised locally, and a liked row opens SportsMineActivity for result with request code 1. The
 * friend-like icon row opens FriendLikeActivity. Secondary taps on either type open
 * SportsMineActivity.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.park.base.utils.AccountHelper

class RankingItemHandler(private val activity: RankingActivity) : RankingItemListener {

    override fun onItemClick(item: Ranking, position: Int) {
        when (item.itemType) {
            // 朋友点赞图标
            2 -> {
                activity.startActivity(FriendLikeActivity.newIntent(activity, activity.time, activity.tendId))
            }
            // 普通
            0 -> {
                // The own-row check comes first, so the user's own row is never liked.
                if (AccountHelper.getUserId() == item.userId) {
                    activity.startActivity(FriendLikeActivity.newIntent(activity, activity.time, activity.tendId))
                    return
                }
                if (!item.isLike) {
                    activity.mPresenter.likeFriend(item.userId, 0, item.runDate)
                    // The flag and the count change right after the request is issued, without
                    // waiting for its result; for example, likeNum 4 shows as 5, and the whole
                    // list is redrawn.
                    item.isLike = true
                    item.likeNum += 1
                    activity.mAdapter.notifyDataSetChanged()
                } else {
                    activity.startActivityForResult(SportsMineActivity.createIntent(activity, item, activity.tendId), 1)
                }
            }
        }
    }

    override fun onLikeClick(item: Ranking, position: Int) {
        when (item.itemType) {
            2 -> {
                // Unlike onItemClick, this call passes no tendId to createIntent.
                activity.startActivityForResult(SportsMineActivity.createIntent(activity, item), 1)
            }
            0 -> {
                activity.startActivityForResult(SportsMineActivity.createIntent(activity, item), 1)
            }
        }
    }
}
