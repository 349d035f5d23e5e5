/*
 * A bottom dialog with two buttons. Each button dismisses the dialog, asks the host activity to
 * finish, and then reports a type code to the listener: "0" for mTotal and "1" for mCurrent.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.calnovan.hio.R

class DialogSchrduleEditFragment : DialogBottomFragment() {
    private var itemListener: OnChooseItemListener? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_schedule_edit
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<Button>(R.id.mTotal).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                // The listener runs after finish() has been requested, so it should not depend on
                // the activity continuing.
                activity?.finish()
                itemListener?.onItemSelected("0")
            }
        })
        view!!.findViewById<Button>(R.id.mCurrent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                activity?.finish()
                itemListener?.onItemSelected("1")
            }
        })
    }

    fun setItemClickListener(itemClickListener: OnChooseItemListener) {
        this.itemListener = itemClickListener
    }

    interface OnChooseItemListener {
        fun onItemSelected(type: String)
    }

    companion object {
        fun createInstance(): DialogSchrduleEditFragment {
            return DialogSchrduleEditFragment().apply {

            }
        }
    }
}
