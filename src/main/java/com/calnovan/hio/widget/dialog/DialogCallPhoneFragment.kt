/*
 * Bottom sheet that shows an avatar and name from a ForwardingMsg and runs a listener when the
 * confirm row is tapped. Either setData(ForwardingMsg) plus setOnDialogCallPhoneListener, or
 * setData(String) alone, must run before the view is created, since onActivityCreated reads bean
 * once; the listener is read at click time.
 */
package com.calnovan.hio.widget.dialog

import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.AppInfo
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.entity.ForwardingMsg
import com.calnovan.hio.widget.AvatarItem

class DialogCallPhoneFragment : DialogBottomFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_call_phone
    }
    private var bean: ForwardingMsg?=null
    private var listener: OnDialogCallPhoneListener?=null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val chatType = bean?.chatType
        // Group chats get the group drawable; single chats get the file-helper drawable only for
        // the same special cid the name line checks, and any other or null chatType falls back to
        // the male default.
        val defaultPortrait = when (chatType) {
            AppInfo.ChatIdFactory.getGroupChatType() -> {
                R.drawable.ic_contacts_group
            }
            AppInfo.ChatIdFactory.getSingleChatType() -> {
                if (bean?.cid.equals("cchiowenjianzhushou")) {
                    R.drawable.ic_conversation_msg_file_helper
                } else {
                    R.drawable.ic_male_default
                }
            }
            else -> {
                R.drawable.ic_male_default
            }
        }
        AvatarLoader.load(activity!!, view!!.findViewById<AvatarItem>(R.id.headAvatar), bean?.url, defaultPortrait)
        // equals on a null cid is false, so a missing bean falls to bean?.name, which gives null
        // text.
        view!!.findViewById<TextView>(R.id.tvName).text = if (bean?.cid.equals("cchiowenjianzhushou")) {
            view!!.findViewById<TextView>(R.id.tvName).context.getString(R.string.home_file_helper)
        } else {
            bean?.name
        }
        view!!.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // Dismiss runs before the callback, so it happens even with no listener.
            dismiss()
            listener?.onConfirmItemClick()

        }
        view!!.findViewById<TextView>(R.id.tvCancle).setOnClickListener {
            dismiss()
        }
    }

    fun setData(bean: ForwardingMsg):DialogCallPhoneFragment{
        this.bean=bean
        return this
    }

    fun setOnDialogCallPhoneListener(listener:OnDialogCallPhoneListener):DialogCallPhoneFragment{
        this.listener=listener
        return this
    }

    companion object {
        fun createInstance():DialogCallPhoneFragment= DialogCallPhoneFragment()
    }

    interface OnDialogCallPhoneListener {
        fun onConfirmItemClick()

    }

    /** Shows comma-joined phone numbers; confirming opens the dialer with the first one. */
    fun setData(numbers: String): DialogCallPhoneFragment {
        // " 123, ,456" becomes ["123", "456"], shown as "123 456", and confirming dials tel:123;
        // input of only commas or spaces leaves the list empty, so confirm just dismisses.
        val list = numbers.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        bean = ForwardingMsg("", -1, null, list.joinToString(" "))
        // This replaces any listener set earlier, and a later setOnDialogCallPhoneListener call
        // replaces this dialler.
        listener = object : OnDialogCallPhoneListener {
            override fun onConfirmItemClick() {
                val number = list.firstOrNull() ?: return
                activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            }
        }
        return this
    }
}
