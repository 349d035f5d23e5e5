/*
 * Handles a tap on a full-text search result. It first hides the soft keyboard belonging to the
 * search box, then opens ChatActivity for the same conversation and chat type, passing the tapped
 * record's time.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.MsgRecord

/** FindContentActivity 搜索结果点击：收起键盘并跳转到对应消息 */
internal class FindContentItemClickListener(private val activity: FindContentActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        //收起键盘
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val mFindContentEditText = activity.findViewById(R.id.mFindContentEditText) as EditText
        // The search field supplies the window token; flag 0 adds no extra hide conditions.
        imm.hideSoftInputFromWindow(mFindContentEditText.windowToken, 0)
        // The cast expects each adapter item to be a MsgRecord and throws otherwise.
        val record = adapter.getItem(position) as MsgRecord
        activity.startActivity(ChatActivity.createIntent(activity, activity.cid, activity.chatType, record.time))
    }
}
