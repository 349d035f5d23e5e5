/*
 * Sends a news item's web URL, when it is not empty, to the adapter listener's onError with code
 * 0.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.interaction.CompanyInteractionNewsItemVO as CompanyInteractionNewsItem

internal class ShoppingItemClickListener(
        private val adapter: InterActionNewsAdapter,
        private val entity: MultiItemEntity) : View.OnClickListener {

    override fun onClick(v: View?) {

        // The cast also smart-casts entity, so the next line reads webUrl directly; any other
        // entity type throws here.
        if (!TextUtils.isEmpty((entity as CompanyInteractionNewsItem).webUrl)) {
            adapter.listener.onError(0, entity.webUrl)
        }
    }
}
