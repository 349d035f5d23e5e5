/*
 * Sends a click that passes SafeClickListener's filter to the adapter listener's onPhoneClick with
 * the bound header bean; with no listener set, nothing happens.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.data.entity.BusinessInfoHeaderBean

class BusinessInfoEditClickListener(
    private val holder: BusinessHeaderHelper.HeaderViewHolder,
    private val model: BusinessInfoHeaderBean
) : com.calnovan.hio.common.utils.SafeClickListener() {
    override fun onSafeClick(v: View) {
        holder.adapter.listener?.onPhoneClick(model)
    }
}
