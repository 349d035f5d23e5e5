/*
 * On save, shows the loading dialog and then sends the trimmed signature text to the activity's
 * presenter for updating.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

internal class SignatureSaveClickListener(private val activity: SignatureEditActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showLoadingDialog()
        activity.mPresenter.updateSignature2(activity.findViewById<EditText>(R.id.mModifySignatureText).text.toString().trim())
    }
}
