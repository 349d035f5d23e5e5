/*
 * Bottom-sheet menu of actions for one chat message. onCreate pulls the serialized IMMessage from
 * the arguments. onActivityCreated picks menu entries from the message type and a withdraw check,
 * then binds them to a DialogChooseAdapter. A tap is mapped by the entry's id to one
 * OnMsgLongClickListener callback, and then the dialog closes. The message must come in through
 * createInstance, because imMessage is lateinit and is read in onActivityCreated.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.R
import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.data.msg.constant.MsgDirectionEnum
import com.calnovan.hio.data.msg.constant.MsgStatusEnum
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.widget.ContactsCommonDivider
import kotlinx.android.synthetic.main.dialog_msg_long_click.*

class DialogMsgLongClickFragment : DialogBottomFragment() {

    private lateinit var mAdapter: DialogChooseAdapter
    private var listener: OnMsgLongClickListener? = null
    private val mList = ArrayList<DialogChoose>()
    // Assigned only in onCreate from the "message" argument; reading it before that assignment
    // throws.
    private lateinit var imMessage: IMMessage

    override fun getLayoutId(): Int = R.layout.dialog_msg_long_click

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The first value of each entry is one of the TYPE_ ids, which the click handler compares
        // against item.id.
        val copy = DialogChoose(TYPE_COPY, getString(R.string.chat_msg_copy))
        val forward = DialogChoose(TYPE_FORWARD, getString(R.string.chat_msg_forward))
        val delete = DialogChoose(TYPE_DELETE, getString(R.string.chat_msg_delete))
        val withDraw = DialogChoose(TYPE_WITHDRAW, getString(R.string.chat_msg_withdraw))
        val saveToCloud = DialogChoose(TYPE_SAVE_TO_CLOUD, getString(R.string.chat_msg_save_to_cloud))

        val messageType = imMessage.msgType
        // Sent messages can be withdrawn within two minutes of the server time
        val isWithDraw = imMessage.direct == MsgDirectionEnum.SEND
                && imMessage.status == MsgStatusEnum.SUCCESS
                && System.currentTimeMillis() - imMessage.serverTime < 120000

        // Entries are appended in display order, and withdraw, when added, always comes last. For
        // example, a TXT message the user sent successfully with serverTime 60000 ms before now
        // shows copy, forward, delete and withdraw; at 120000 ms or more, withdraw is left out.
        when (messageType) {
            MsgTypeEnum.FILE, MsgTypeEnum.IMAGE, MsgTypeEnum.VIDEO -> {
                mList.add(saveToCloud)
                mList.add(forward)
                mList.add(delete)
                if (isWithDraw) {
                    mList.add(withDraw)
                }
            }

            // Location and voice messages offer only delete and, when eligible, withdraw.
            MsgTypeEnum.LOCATION, MsgTypeEnum.VOICE -> {
                mList.add(delete)
                if (isWithDraw) {
                    mList.add(withDraw)
                }
            }

            MsgTypeEnum.TXT -> {
                mList.add(copy)
                mList.add(forward)
                mList.add(delete)
                if (isWithDraw) {
                    mList.add(withDraw)
                }
            }

            else -> {

            }
        }

        // Any message type not listed above leaves mList empty, so the list shows no rows.
        mDialogChooseRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = DialogChooseAdapter(mList)
        mDialogChooseRecyclerView.adapter = mAdapter
        mDialogChooseRecyclerView.addItemDecoration(ContactsCommonDivider(requireContext(), 0))

        mAdapter.setItemClickListener(object : OnChooseListener {
            override fun onItemSelected(item: DialogChoose, index: Int) {

                // An id with no matching branch triggers no callback, but the dialog still closes.
                when (item.id) {
                    TYPE_COPY -> listener?.onMessageCopy()
                    TYPE_FORWARD -> listener?.onMessageForward()
                    TYPE_DELETE -> listener?.onMessageDelete()
                    TYPE_WITHDRAW -> listener?.onMessageWithDraw()
                    TYPE_SAVE_TO_CLOUD -> listener?.onMessageSaveToCloud()
                    TYPE_SAVE -> listener?.onMessageSave()
                }

                dismiss()
            }
        })

        mDialogCancel.setOnClickListener { dismiss() }
    }

    // The lifecycle runs onCreate before onActivityCreated, so imMessage is set before the menu is
    // built from it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key yields null, and the cast to the non-null IMMessage type then throws.
            imMessage = it.getSerializable("message") as IMMessage
        }

    }

    // Only the latest listener is kept; without one, a tap just dismisses the dialog.
    fun setOnChooseListener(listener: OnMsgLongClickListener) {
        this.listener = listener
    }

    // Each id must be distinct, since the click handler dispatches on it.
    companion object {
        const val TYPE_COPY = "1"
        const val TYPE_FORWARD = "2"
        const val TYPE_DELETE = "3"
        const val TYPE_WITHDRAW = "4"
        const val TYPE_SAVE = "5"
        const val TYPE_SAVE_TO_CLOUD = "6"

        fun createInstance(imMessage: IMMessage): DialogMsgLongClickFragment {
            return DialogMsgLongClickFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("message", imMessage)
                }
            }
        }
    }
}
