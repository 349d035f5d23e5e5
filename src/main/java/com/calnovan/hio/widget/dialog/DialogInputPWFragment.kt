/*
 * A bottom-sheet password prompt. show() forces the fragment transaction through so the field
 * exists, then focuses it and raises the soft keyboard. onDismiss hides the keyboard again.
 * Confirm trims the input and passes it to OnEditPSWComfirmClickListener, or shows a toast when it
 * is blank.
 */
package com.calnovan.hio.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ToastUtils

/**
 * @description 输入密码
 */
class DialogInputPWFragment : DialogBottomFragment() {

    companion object {
        fun createInstance(): DialogInputPWFragment {
            return DialogInputPWFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_input_pw_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvCancle).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            val pwEditText = requireView().findViewById<EditText>(R.id.editPSW)
            // Trimming means input made only of spaces counts as empty and triggers the toast
            // instead of the callback.
            val pwStr = pwEditText.text.toString().trim()
            if (pwStr.isEmpty()) {
                ToastUtils.showToastRes(pwEditText.context, R.string.contacts_please_input_psw)
            } else {
                // The dialog stays open after a successful confirm, because this handler never
                // calls dismiss.
                listener?.onInputPSW(pwStr)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        //收回键盘
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let {
            // The keyboard is tied to the password field's window token, so it closes whichever
            // way the dialog is dismissed.
            it.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.editPSW).windowToken, 0);
        }
    }


    private var listener: OnEditPSWComfirmClickListener? = null

    /**
     * Returns the fragment itself, so the listener can be attached in the same expression as
     * createInstance().
     */
    fun setOnEditPSWComfirmClickListener(listener: OnEditPSWComfirmClickListener): DialogInputPWFragment {
        this.listener = listener
        return this
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        super.show(manager, tag)
        // show() only commits the transaction asynchronously. Running pending transactions here
        // creates the fragment's view now, so the lookup below can find the field.
        manager?.executePendingTransactions()
        val editPSW = view?.findViewById<EditText>(R.id.editPSW)
        // The lookup yields null when the view is not created yet or the layout has no editPSW
        // view, so the keyboard step is skipped then.
        if (editPSW != null) {
            editPSW.requestFocus()
            editPSW.isFocusableInTouchMode = true
            //唤起键盘
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let {
                it.showSoftInput(editPSW, 0)
            }
        }
    }


    /**
     * 点击确定按钮
     */
    interface OnEditPSWComfirmClickListener {
        fun onInputPSW(pwStr: String)
    }
}
