/*
 * On click, passes the trimmed mobile field and the activity's register type to checkMobile. That
 * call validates the number locally before any code is requested.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

class MobileSubmitClickListener(private val activity: MobileActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val presenter = MobileActivity.presenterOf(activity)
        val mobile = activity.findViewById<EditText>(R.id.etMobile).text.toString().trim()
        presenter.checkMobile(mobile, MobileActivity.getRegisterType(activity))
    }
}
