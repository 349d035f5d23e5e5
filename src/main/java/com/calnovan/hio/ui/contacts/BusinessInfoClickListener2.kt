/*
 * On a click, passes the bound header bean to the helper's listener as an avatar click; with no
 * listener set, nothing happens.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.BusinessInfoHeaderBean

class BusinessInfoClickListener2(private val owner: BusinessHeaderHelper.HeaderViewHolder, private val headerBean: BusinessInfoHeaderBean) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        val listener = owner.helper.listener
        listener?.onHeaderAvatarClick(headerBean)
    }
}
