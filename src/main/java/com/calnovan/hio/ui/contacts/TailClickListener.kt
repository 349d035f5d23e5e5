/*
 * Sends a tap on a tail row's set-primary text to the adapter's item listener, with the bound tail
 * item.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.data.entity.OtherCompanyTail

class TailClickListener(
    private val holder: OtherCompanyList.TailViewHolder,
    private val tail: OtherCompanyTail
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.listener?.onTailClick(tail)
    }
}
