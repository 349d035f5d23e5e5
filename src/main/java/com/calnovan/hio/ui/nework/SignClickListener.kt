/*
 * Handles a click on the sign item. When its type equals the work_work_day string, it calls
 * onCompanyClick; otherwise it shows a toast.
 */
package com.calnovan.hio.ui.nework

import android.text.TextUtils
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.data.nework.RevisedWorkSignVO

internal class SignClickListener(private val adapter: RevisedWorkAdapter, private val sign: RevisedWorkSignVO) : View.OnClickListener {
    override fun onClick(v: View) {
        val type = sign.type
        // TextUtils.equals tolerates null, so a null type fails the match and takes the toast
        // branch.
        if (TextUtils.equals(type, adapter.context.resources.getString(R.string.work_work_day))) {
            adapter.listener.onCompanyClick()
        } else {
            // The toast text is the work_sign_not_must resource formatted with the sign's type.
            ToastUtils.showToast(adapter.context, adapter.context.resources.getString(R.string.work_sign_not_must, sign.type))
        }
    }
}
