/*
 * On click, reads the trimmed text of the new-name field and passes it, with the activity's fileId
 * and tendId, to the presenter's createFolder.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.widget.IntelliJHintEditText

internal class CreateFileClickListener(internal val activity: CompanyCloudCreateFileActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.presenter.createFolder(activity.findViewById<IntelliJHintEditText>(R.id.mCCloudNewFIleEt).text.toString().trim(), activity.fileId, activity.tendId)
    }

}
