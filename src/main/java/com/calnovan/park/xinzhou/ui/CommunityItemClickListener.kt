/*
 * When a community row is tapped, stores the chosen community both in preferences and in
 * AccountHelper, posts a CommunityChangedEvent on EventBus, then closes the selection screen.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.event.CommunityChangedEvent
import com.calnovan.park.xinzhou.helper.AccountPreferences
import org.greenrobot.eventbus.EventBus

class CommunityItemClickListener(private val activity: CommunitySelectActivity) : BaseQuickAdapter.OnItemClickListener {

    override//保存小区
    fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

        // The flag is set before onBackPressed runs at the end of this method.
        activity.hasSelectedCommunity = true
        // position indexes the activity's communities list directly, so a position outside that
        // list throws.
        val info = activity.communities.get(position)
        AccountPreferences.saveCommunity(info.id, info.name, info.address)
        AccountHelper.setCommunity(info.id, info.name, info.address)
        AccountHelper.setCommunityId(info.id)
        // Posted only after both stores hold the new community, so subscribers read the updated
        // values.
        EventBus.getDefault().post(CommunityChangedEvent())
        activity.onBackPressed()
    }

}
