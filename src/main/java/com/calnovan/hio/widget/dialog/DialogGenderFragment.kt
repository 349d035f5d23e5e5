/*
 * A bottom-sheet gender picker. Each of its two buttons reports a numeric code to the listener and
 * then closes the dialog.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.widget.Button
import com.calnovan.hio.R

class DialogGenderFragment : DialogBottomFragment() {

    companion object {
        fun createInstance(): DialogGenderFragment {
            return DialogGenderFragment()
        }
    }


    override fun getLayoutId(): Int = R.layout.dialog_choose_gender

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Button>(R.id.mDialogMaleView).setOnClickListener {
            // Male is reported as 1 and female as 0. The listener is called before dismiss, and a
            // null listener means the tap just closes the dialog.
            listener?.onGenderResult(1)
            dismiss()
        }
        requireView().findViewById<Button>(R.id.mDialogFemaleView).setOnClickListener {
            listener?.onGenderResult(0)
            dismiss()
        }
    }

    private var listener: OnGenderChooseListener? = null

    fun setGenderListener(listener: OnGenderChooseListener) {
        this.listener = listener
    }

}
