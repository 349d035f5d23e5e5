/*
 * Row click handler: it casts the entity to ActivityItem and, only when its webUrl is not empty,
 * passes the URL to the adapter listener's onError with code 0.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.interaction.ActivityItem

class InterActionItemClickListener(private val adapter: InterActionActivityFragmentAdapter,private val entity: MultiItemEntity) : View.OnClickListener {
    override fun onClick(v: View?) = if ((TextUtils.isEmpty((entity as ActivityItem).webUrl))) Unit else {
         adapter.listener.onError(0, entity.webUrl)
    }

}
