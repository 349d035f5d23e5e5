package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter
import com.calnovan.park.xinzhou.interaction.entity.ActivityItem

/**
 * page defaults to 0 when the caller leaves it out.
 */
interface ActivityListView : Presenter<MultiItemView> {

    fun getActivityList(data: ActivityItem?, page: Int = 0)

}
