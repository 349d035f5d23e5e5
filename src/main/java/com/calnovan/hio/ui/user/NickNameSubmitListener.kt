/*
 * Submit button for NickNameActivity: asks the presenter to hide any loading view, shows the
 * loading dialog, then sends the trimmed field text as the new nickname.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

internal class NickNameSubmitListener(
    private val activity: NickNameActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        NickNameActivity.getPresenter(activity).hideLoading()
        activity.showLoadingDialog()
        val nickName = activity.findViewById<EditText>(R.id.mNickNameEditView).text.toString().trim()
        NickNameActivity.getPresenter(activity).modifyNickName2(nickName)
    }
}
