/*
 * Forwards a click on a company's manage control to the item listener of the adapter that owns the
 * given view holder.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.data.entity.OtherCompanyBase

/**
 * 企业管理点击监听器
 */
internal class CompanyItemClickListener(private val parent: OtherCompanyList.CompanyViewHolder, private val base: OtherCompanyBase) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The listener is nullable, so with none set the click does nothing.
        parent.adapter.listener?.onCompanyManageClick(base)
    }

}
