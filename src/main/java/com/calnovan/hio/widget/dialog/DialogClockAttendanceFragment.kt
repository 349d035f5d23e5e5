/*
 * Shows a bottom notice with the sign-in and sign-out times passed in through the fragment
 * arguments. onCreate copies both times into fields before onActivityCreated formats each
 * non-empty one into its string resource. An empty time leaves its view as the layout defines it,
 * and the confirm button only closes the dialog.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import com.calnovan.hio.R
import kotlinx.android.synthetic.main.dialog_clock_notice.*

/**
 * Description 显示已签到的时间
 */
class DialogClockAttendanceFragment : DialogBottomFragment() {

    companion object {
        /**
         * The sign-out time is the first parameter, though each time is stored under its own key.
         */
        fun createInstance(workOutTime: String, workInTime: String): DialogClockAttendanceFragment {
            val f = DialogClockAttendanceFragment()
            val bundle = Bundle()
            bundle.putString("workOutTime", workOutTime)
            bundle.putString("workInTime", workInTime)
            f.arguments = bundle
            return f
        }
    }

    private var workInTime: String = ""
    private var workOutTime: String = ""

    override fun getLayoutId(): Int {
        return R.layout.dialog_clock_notice
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!TextUtils.isEmpty(workInTime)) {
            mWorkInTime.text = getString(R.string.clock_signed_in_Time, workInTime)
        }
        if (!TextUtils.isEmpty(workOutTime)) {
            mWorkOutTime.text = getString(R.string.clock_signed_out_Time, workOutTime)
        }
        confirm_ensure.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            workInTime = getString("workInTime")
            workOutTime = getString("workOutTime")
        }
    }
}
