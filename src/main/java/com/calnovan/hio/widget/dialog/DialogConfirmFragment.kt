/*
 * A bottom-sheet dialog shows a message and calls an optional listener's onEnsure when the user
 * confirms. createInstance puts the message into arguments, onCreate reads it into msg, and
 * onActivityCreated shows it and wires up the two buttons.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle

import com.calnovan.hio.R

import kotlinx.android.synthetic.main.dialog_confirm.*

class DialogConfirmFragment : DialogBottomFragment() {

    // Read in onCreate, falling back to empty when the key is missing; if there are no arguments
    // at all it stays unset, and showing the view throws.
    private lateinit var msg: String

    private var listener: OnConfirmListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_confirm

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mDialogMsgView.text = msg

        mDialogEnsureView.setOnClickListener {
            // The listener runs before dismiss; if no listener is set, confirming just closes the
            // dialog.
            listener?.onEnsure()
            dismiss()
        }

        mDialogCancelView.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            msg = it.getString(MSG, "")
        }
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    companion object {

        private const val MSG = "msg"

        fun createInstance(msg: String): DialogConfirmFragment {
            val fragment = DialogConfirmFragment()
            val bundle = Bundle()
            bundle.putString(MSG, msg)
            fragment.arguments = bundle
            return fragment
        }
    }
}
