/*
 * Reports a payroll click through onSecondAction, passing the fixed string "4" and the payroll
 * item's moreUrl.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.calnovan.hio.data.nework.RevisedWorkPayrollVO

internal class PayrollClickListener(private val adapter: RevisedWorkAdapter, private val payroll: RevisedWorkPayrollVO) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onSecondAction("4", payroll.moreUrl)
    }
}
