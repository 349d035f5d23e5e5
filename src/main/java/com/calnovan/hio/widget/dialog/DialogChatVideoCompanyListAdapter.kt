/*
 * Binds each flow item's tendName into a list row and registers the row's content view for child
 * clicks, which the owning fragment handles through its item-child click listener.
 */
package com.calnovan.hio.widget.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.ChatVideoFlowItem

class DialogChatVideoCompanyListAdapter(layoutResId: Int, lists: MutableList<ChatVideoFlowItem>)
    : BaseQuickAdapter<ChatVideoFlowItem, BaseViewHolder>(layoutResId, lists){
    override fun convert(helper: BaseViewHolder, item: ChatVideoFlowItem) {
        helper.setText(R.id.mChatCompanyName,item.tendName)
        helper.addOnClickListener(R.id.mChatFlowContent)
    }
}
