/*
 * Bottom dialog that lists flow items in a recycler. Tapping a row's content hands that item to
 * the registered listener and closes the dialog, and the cancel view just closes it. The caller
 * supplies the data and the listener through chainable setters before showing the dialog, and
 * onActivityCreated wires the views once the layout exists.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.calnovan.hio.R
import com.calnovan.hio.data.chat.ChatVideoFlowItem
import com.calnovan.hio.widget.ContactsCommonDivider
import kotlinx.android.synthetic.main.dialog_chat_video_flow.*

class DialogChatVideoCompanyListFragment : DialogBottomFragment() {

    private var listener: OnChatCompanyChooseListener? = null

    // The adapter receives this same list instance, so setData's changes reach it without copying.
    private var mList = ArrayList<ChatVideoFlowItem>()

    private lateinit var mAdapter: DialogChatVideoCompanyListAdapter

    companion object {
        fun createInstance(): DialogChatVideoCompanyListFragment {
            return DialogChatVideoCompanyListFragment()
        }
    }

    override fun getLayoutId() = R.layout.dialog_chat_video_flow

    interface OnChatCompanyChooseListener {

        fun onItemSelected(item: ChatVideoFlowItem)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mChatVideoFLowRv.layoutManager = LinearLayoutManager(context)
        mAdapter = DialogChatVideoCompanyListAdapter(R.layout.dialog_chat_video_flow_item, mList)
        // The position can index mList directly because the adapter is backed by that same list.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            listener?.onItemSelected(mList[position])
            dismiss()
        }
        mChatVideoFLowRv.adapter = mAdapter
        mChatVideoFLowRv.addItemDecoration(ContactsCommonDivider(context!!, 0))
        mDialogCancel.setOnClickListener {
            dismiss()
        }
    }

    fun setData(list:List<ChatVideoFlowItem>):DialogChatVideoCompanyListFragment{
        mList.clear()
        // The adapter is not refreshed here, so items added after binding appear only once the
        // adapter is notified.
        mList.addAll(list)
        return this
    }

    fun setOnDialogSelectedItemComfirmListener(listener: OnChatCompanyChooseListener): DialogChatVideoCompanyListFragment {
        this.listener = listener
        return this
    }

}
