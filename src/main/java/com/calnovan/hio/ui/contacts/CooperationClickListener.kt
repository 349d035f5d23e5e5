/*
 * Sends a tap on a cooperation row to the adapter's item listener, with the cooperation that was
 * bound; nothing happens without a listener.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.data.entity.OtherCompanyCooperation

class CooperationClickListener(
    private val holder: OtherCompanyList.CooperationViewHolder,
    private val cooperation: OtherCompanyCooperation
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.listener?.onCooperationClick(cooperation)
    }
}
