/*
 * Bottom-sheet dialog listing message filter choices. onCreate reads the "type" and "index"
 * arguments and builds mList from one of three fixed tables. onActivityCreated then hands that
 * same list to a DialogChatMsgAdapter, marks the preselected row and wires clicks. A tapped row is
 * forwarded with its position to the listener set through setOnChooseListener, and the dialog
 * closes. The fragment lifecycle runs onCreate before onActivityCreated, so the adapter receives a
 * list that is already filled.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.calnovan.hio.R
import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.widget.ContactsCommonDivider
import kotlinx.android.synthetic.main.dialog_choose.*

class DialogMsgChooseFragment : DialogBottomFragment() {

    private lateinit var mAdapter: DialogChatMsgAdapter
    // Null until setOnChooseListener is called; a tap made before then still dismisses the dialog
    // but reports nothing.
    private var listener: OnChooseListener? = null

    // Set from the "type" argument; -1 matches none of the FILTER_ constants, which leaves mList
    // empty.
    private var type = -1
    // Text form of the preselected row position, passed in through createInstance as chooseItem.
    private var index = ""

    private var remindIndex = -1
    private var mList = ArrayList<DialogChoose>()

    override fun getLayoutId(): Int = R.layout.dialog_choose

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDialogChooseRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = DialogChatMsgAdapter(mList)
        mDialogChooseRecyclerView.adapter = mAdapter
        mDialogChooseRecyclerView.addItemDecoration(ContactsCommonDivider(requireContext(), 0))
        mDialogBottomTitleView.text = getString(R.string.disk_msg_filter)
        mAdapter.setItemClickListener(object : OnChooseListener {
            override fun onItemSelected(item: DialogChoose, index: Int) {
                listener?.onItemSelected(item, index)
                dismiss()
            }
        })

        // Runs after the click listener is attached and before notifyDataSetChanged, so the first
        // drawn state already shows the preselection.
        setChooseIndex()
        mAdapter.notifyDataSetChanged()
        mDialogCancel.setOnClickListener { dismiss() }
    }

    // An empty index skips the adapter call, while text that is not an integer makes
    // Integer.parseInt throw. With no "index" argument the default "-1" is passed on as -1.
    private fun setChooseIndex() {
        if (!TextUtils.isEmpty(index)) {
            mAdapter.setChooseIndex(Integer.parseInt(index))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields keep their defaults, so type stays -1 and no table is
        // chosen.
        arguments?.let {
            type = it.getInt("type", -1)
            index = it.getString("index", "-1")
        }

        // For example createInstance("3", FILTER_FLOW_TYPE) gives type 2, selects the nine rows of
        // getFlowData and later marks position 3.
        mList = when (type) {

            FILTER_FLOW_TYPE -> getFlowData()

            FILTER_WORK_TYPE -> getWorkData()

            FILTER_COMPANY_TYPE -> getCompanyData()

            else -> mList
        }
    }

    // Each table starts with an "all" row whose first value is empty, and the third value counts
    // up from "0" in list order, matching the row's position.
    private fun getFlowData() = ArrayList<DialogChoose>().apply {
        add(DialogChoose("", getString(R.string.chat_msg_choose_all), "0"))
        add(DialogChoose("10015_", getString(R.string.chat_msg_choose_news), "1"))
        add(DialogChoose("10014_", getString(R.string.chat_msg_choose_schedule), "2"))
        add(DialogChoose("10029_", "CRM", "3"))
        add(DialogChoose("10024_", getString(R.string.chat_msg_choose_project), "4"))
        add(DialogChoose("10006_", getString(R.string.chat_msg_choose_task), "5"))
        add(DialogChoose("10005_", getString(R.string.chat_msg_choose_meeting), "6"))
        add(DialogChoose("10003_", getString(R.string.chat_msg_choose_attendance), "7"))
        add(DialogChoose("10028_", getString(R.string.chat_msg_choose_sport), "8"))
    }

    // Several rows share the same first value and differ only in label and third value.
    private fun getWorkData() =  ArrayList<DialogChoose>().apply {
        add(DialogChoose("", getString(R.string.chat_msg_choose_all), "0"))
        add(DialogChoose("10001_", getString(R.string.chat_msg_choose_verify), "1"))
        add(DialogChoose("10002_", getString(R.string.chat_msg_choose_send), "2"))
        add(DialogChoose("10002_", getString(R.string.chat_msg_choose_pass), "3"))
        add(DialogChoose("10002_", getString(R.string.chat_msg_choose_reject), "4"))
        add(DialogChoose("10002_", getString(R.string.chat_msg_choose_skip), "5"))
        add(DialogChoose("10002_", getString(R.string.chat_msg_choose_return), "6"))
    }

    private fun getCompanyData() = ArrayList<DialogChoose>().apply {
        add(DialogChoose("", getString(R.string.chat_msg_choose_all), "0"))
        add(DialogChoose("10006_", getString(R.string.chat_msg_choose_task), "1"))
        add(DialogChoose("10024_", getString(R.string.chat_msg_choose_project), "2"))
        add(DialogChoose("10001_", getString(R.string.chat_msg_choose_verify), "3"))
        add(DialogChoose("10002_", getString(R.string.chat_msg_choose_send), "4"))
        add(DialogChoose("10002_", getString(R.string.chat_msg_choose_pass), "5"))
        add(DialogChoose("10002_", getString(R.string.chat_msg_choose_reject), "6"))
        add(DialogChoose("10002_", getString(R.string.chat_msg_choose_skip), "7"))
        add(DialogChoose("10002_", getString(R.string.chat_msg_choose_return), "8"))
    }

    // Only the latest listener is kept, and it must be set before the user taps a row.
    fun setOnChooseListener(listener: OnChooseListener) {
        this.listener = listener
    }

    companion object {

        const val FILTER_WORK_TYPE = 1
        const val FILTER_FLOW_TYPE = 2
        const val FILTER_COMPANY_TYPE = 3

        /**
         * Settings travel in the fragment's arguments, which the framework restores when the
         * fragment is recreated, so onCreate can read them again.
         */
        fun createInstance(chooseItem: String, chooseType: Int): DialogMsgChooseFragment {
            return DialogMsgChooseFragment().apply {
                arguments = Bundle().apply {
                    putString("index", chooseItem)
                    putInt("type", chooseType)
                }
            }
        }
    }

}
