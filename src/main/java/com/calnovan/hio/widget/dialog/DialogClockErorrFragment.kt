/*
 * Shows a bottom dialog with a clock-in message, where an info value of 1 selects the unsigned
 * variant. onCreate reads the message and info from the arguments before onActivityCreated shows
 * the message as given. For info 1 it also swaps the title and button text.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import com.calnovan.hio.R
import kotlinx.android.synthetic.main.dialog_clock_error.*

/**
 * Description 显示打卡信息
 */
class DialogClockErorrFragment : DialogBottomFragment() {

    companion object {
        fun createInstance(msg: String, info: Int): DialogClockErorrFragment {
            val f = DialogClockErorrFragment()
            val bundle = Bundle()
            bundle.putString("msg", msg)
            bundle.putInt("info", info)
            f.arguments = bundle
            return f
        }
    }

    private var msg: String = ""
    private var info: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.dialog_clock_error
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mClockmsg.text = msg
        if (info == 1) {
            mCliCkTitle.text = getString(R.string.clock_attendance_unsigned)
            mSure.text = getString(R.string.clock_return_first)
        }
        mSure.setOnClickListener {
            dismiss()
            // Only for info 1 does the button also finish the host activity; any other value,
            // including the default 0, just closes the dialog.
            if (info == 1) {
                activity?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            msg = getString("msg")
            info = getInt("info")
        }
    }
}
