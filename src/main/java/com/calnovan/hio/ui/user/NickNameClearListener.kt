/*
 * Clear button for NickNameActivity: empties the nickname field in place, looking it up by id on
 * each click.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

internal class NickNameClearListener(
    private val activity: NickNameActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.findViewById<EditText>(R.id.mNickNameEditView).text.clear()
    }
}
