/*
 * Bottom-sheet that asks whether to resend a message, with resend and cancel buttons that both
 * close the dialog.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import com.calnovan.hio.R
import kotlinx.android.synthetic.main.dialog_resend_message.*

/**
 * A simple [Fragment] subclass.
 * Use the [DialogResendFragment.createInstance] factory method to
 * create an instance of this fragment.
 */
class DialogResendFragment : DialogBottomFragment() {

    // Null until setOnResendListener is called; a resend tap before then only dismisses the
    // dialog.
    private var listener: OnResendListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_resend_message

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mDialogResend.setOnClickListener {
            listener?.onClickResend()
            dismiss()
        }

        mDialogCancel.setOnClickListener {
            dismiss()
        }
    }

    fun setOnResendListener(listener: OnResendListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Takes no arguments, so the listener must be set on the returned instance before it is
         * shown.
         */
        fun createInstance(): DialogResendFragment {
            return DialogResendFragment()
        }

    }

}
