package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.ui.disk.CompanyCloudsActivity.Companion.showMoreDialogFor

class CompanyCloudsFolderClickListener(private val activity: CompanyCloudsActivity): View.OnClickListener {

  override fun onClick(v: View?) {
    // The item under the adapter's current position gets the more dialog.
    val pageList = activity.fileList[activity.adapter.getCheckedPosition()]
    showMoreDialogFor(activity, pageList)
  }
}
