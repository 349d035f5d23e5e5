package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.data.disk.RootPageList

class CompanyCloudsFolderClickListener(private val activity: CompanyCloudsActivity): View.OnClickListener {

  override fun onClick(v: View?) {
    // The item under the adapter's current position is cast to RootPageList; any other element
    // type throws here.
    val pageList = activity.fileList[activity.adapter.currentPosition] as RootPageList
    showMoreDialogFor(activity, pageList)
  }
}
