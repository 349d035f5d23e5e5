/*
 * A top-right popup menu for the home screen. It wires four text items to OnHomeAddListener
 * callbacks, create group, add friend, file helper and scan, and each item closes the popup after
 * notifying.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.widget.TextView
import com.calnovan.hio.R

class DialogHomeAddFragment : DialogTopRightFragment() {

    companion object {
        fun createInstance(): DialogHomeAddFragment {
            return DialogHomeAddFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_home_add_menu

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every item calls the listener first and then dismisses. If no listener is set, the tap
        // only closes the menu.
        requireView().findViewById<TextView>(R.id.mHomeCreateGroup).setOnClickListener {
            listener?.onCreateGroup()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.mHomeAddFriend).setOnClickListener {
            listener?.onAddFriend()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.mHomeFileHelper).setOnClickListener {
            listener?.onFileHelper()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.mHomeScan).setOnClickListener {
            listener?.onScan()
            dismiss()
        }
    }

    /**
     * Kept only in memory, so it has to be set before the user taps an item.
     */
    private var listener: OnHomeAddListener? = null

    fun setOnHomeAddListener(listener: OnHomeAddListener) {
        this.listener = listener
    }

}
