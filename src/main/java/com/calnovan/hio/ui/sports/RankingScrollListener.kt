/*
 * Fades the cover avatar and user name as the ranking list scrolls. The offset comes from
 * activity.resetScreenOrientation, and activity.itemHeight is the distance over which the fade
 * runs from fully opaque to fully transparent.
 */
package com.calnovan.hio.ui.sports

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R

class RankingScrollListener(private val activity: RankingActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val scrollY = activity.resetScreenOrientation()
        // 随滚动距离淡出封面头像和用户名
        if (scrollY >= activity.itemHeight) {
            activity.findViewById<ImageView>(R.id.mRankingCoverAvatar).imageAlpha = 0
            activity.findViewById<TextView>(R.id.mRankingCoverUserName).alpha = 0f
        } else if (scrollY <= 0) {
            activity.findViewById<ImageView>(R.id.mRankingCoverAvatar).imageAlpha = 255
            activity.findViewById<TextView>(R.id.mRankingCoverUserName).alpha = 1f
        } else {
            // Linear fade in between: with itemHeight 400 and scrollY 100, the image gets
            // 300*255/400 = 191 by integer division and the text gets 0.75.
            val alpha = (activity.itemHeight - scrollY) * 255 / activity.itemHeight
            activity.findViewById<ImageView>(R.id.mRankingCoverAvatar).imageAlpha = alpha
            val userNameAlpha = (activity.itemHeight - scrollY) * 1.0f / activity.itemHeight
            activity.findViewById<TextView>(R.id.mRankingCoverUserName).alpha = userNameAlpha
        }
    }
}
