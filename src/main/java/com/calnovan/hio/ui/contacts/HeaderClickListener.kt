/*
 * Click handler for a business header row that hands its bound header bean to the header adapter's
 * listener as an SMS click.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.BusinessInfoHeaderBean

class HeaderClickListener(
    private val holder: BusinessHeaderHelper.HeaderViewHolder,
    private val headerBean: BusinessInfoHeaderBean
) : SafeClickListener() {

    override fun onSafeClick(v: View) {
        // Nothing happens if the adapter has no listener set.
        holder.adapter.listener?.onSmsClick(headerBean)
    }

}
