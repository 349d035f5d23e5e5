/*
 * Click handler for a business-info row that forwards the row's value to the adapter's listener,
 * but only for rows of type ITEM_MOBILE.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.data.entity.BusinessInfoOptBean

internal class BusinessInfoClickListener3(private val holder: BusinessHeaderHelper.BusinessInfoViewHolder, private val type: String?,
                                 private val bean: BusinessInfoOptBean) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(type){
            "ITEM_MOBILE" -> {
                val listener = holder.adapter.listener
                // A null value is passed on as an empty string.
                listener?.onValueSelected(bean.value.orEmpty())
            }
        }
    }

}
