/*
 * Click handler that calls submit on the EditNoteNameActivity it was built with.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class EditNoteNameClickListener(val activity: EditNoteNameActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 提交
        activity.submit()
    }
}
