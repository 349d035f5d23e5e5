/*
 * Handles a tap on more in the subject section. It sends start type 0 and the entity's moreUrl to
 * the adapter listener, then posts an InteractionEvent on the default EventBus. The entity must be
 * a CompanySubjectList.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.data.local.CompanySubjectList
import com.calnovan.park.xinzhou.interaction.event.InteractionEvent
import org.greenrobot.eventbus.EventBus

/**
 * 更多点击
 */
internal class MoreSubjectClickListener(
        private val adapter: MainFragmentAdapter,
        private val entity: MultiItemEntity) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener.onItemClick(0, (entity as CompanySubjectList).moreUrl)
        EventBus.getDefault().post(InteractionEvent())
    }
}
