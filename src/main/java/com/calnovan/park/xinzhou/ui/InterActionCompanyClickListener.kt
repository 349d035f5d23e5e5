/*
 * Click handler for a CompanyListItem row that passes the item's web URL to the adapter listener's
 * onError with code 0, skipping empty or null URLs and a null listener.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.interaction.CompanyListItem

internal class InterActionCompanyClickListener(private val adapter: InterActionCompanyAdapter,
                                               private val entity: MultiItemEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val url = (entity as CompanyListItem).webUrl
        if (!TextUtils.isEmpty(url)) {
            adapter.listener?.onError(0, url)
        }
    }
}
