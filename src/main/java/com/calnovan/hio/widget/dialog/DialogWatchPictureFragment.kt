/*
 * Dialog for a viewed picture with save and cancel buttons, which reports back to a host that must
 * implement OnItemClickListener. onAttach casts the host context to the listener, and
 * onActivityCreated wires the buttons once the view exists. Every dismissal, including the one
 * after save, ends with onCancelClick.
 */
package com.calnovan.hio.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button

import com.calnovan.hio.R

/**
 * 查看图片弹框
 */
class DialogWatchPictureFragment : DialogBottomFragment() {

    interface OnItemClickListener {
        fun onSaveClick()
        fun onCancelClick()
    }

    companion object {
        fun createInstance(): DialogWatchPictureFragment {
            return DialogWatchPictureFragment()
        }
    }

    override fun getLayoutId() = R.layout.dialog_watch_picture


    private var listener: OnItemClickListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<Button>(R.id.mDialogSave).setOnClickListener {
            listener?.onSaveClick()
            dismiss()
        }
        view!!.findViewById<Button>(R.id.mDialogCancel).setOnClickListener {
            dismiss()
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            // If the host does not implement the interface, this fails at attach time with a
            // message naming the host, instead of failing later on a click.
            listener = context as OnItemClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement OnItemClickListener")
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        listener?.onCancelClick()
    }
}
