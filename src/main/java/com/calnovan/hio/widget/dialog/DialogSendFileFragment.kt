/*
 * A bottom dialog offers two send-file actions and a cancel button. Each action button dismisses
 * the dialog first and then calls its own method on one OnItemClickListener, which implements both
 * choices. Cancel only dismisses. Without a listener, the action buttons just close the dialog.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.calnovan.hio.R

class DialogSendFileFragment : DialogBottomFragment() {

    private var listener: OnItemClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_send_file
    }

    /**
     * Handlers are attached here, after the view exists, so the view lookups find the buttons.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<Button>(R.id.mDialogSendFileView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                if (listener != null) {
                    listener!!.onClickSendFile()
                }
            }

        })

        view!!.findViewById<Button>(R.id.mDialogSendDiskFileView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                if (listener != null) {
                    listener!!.onClickSendDiskFile()
                }
            }

        })

        view!!.findViewById<Button>(R.id.mDialogCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })

    }

    /**
     * The listener is read at click time, so it can be set any time before a tap.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onClickSendFile()
        fun onClickSendDiskFile()
    }

    companion object {
        fun createInstance(): DialogSendFileFragment {
            return DialogSendFileFragment().apply {

            }
        }
    }
}
