/*
 * Click handler that opens the delete dialog for the entry at the adapter's checked position in
 * CompanyCloudsActivity.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.ui.disk.CompanyCloudsActivity.Companion.showDeleteDialogFor

class CompanyCloudsFileClickListener(private val activity: CompanyCloudsActivity): View.OnClickListener {

  override fun onClick(v: View?) {
    val pageList = activity.fileList[activity.adapter.getCheckedPosition()]
    showDeleteDialogFor(activity, pageList)
  }
}
