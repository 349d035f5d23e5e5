package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.data.disk.RootPageList
import com.calnovan.hio.ui.disk.CompanyCloudsActivity.Companion.showMoreDialogFor

class CompanyCloudsFolderClickListener(private val activity: CompanyCloudsActivity): View.OnClickListener {

  override fun onClick(v: View?) {
    // The item under the adapter's current position is cast to RootPageList; any other element
    // type throws here.
    val pageList = activity.fileList[activity.adapter.getCheckedPosition()] as RootPageList
    showMoreDialogFor(activity, pageList)
  }
}
