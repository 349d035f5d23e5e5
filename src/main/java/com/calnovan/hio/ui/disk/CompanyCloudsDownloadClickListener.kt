/*
 * Click handler for downloading the checked entry in CompanyCloudsActivity. Folders are refused
 * with an error, and files need the download flag in their authorize-button DTO. A permitted file
 * goes to the presenter's existence check, and a file without the flag shows the no-download
 * message.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.AuthorizeButtonDTO
import com.calnovan.hio.ui.disk.CompanyCloudsActivity.Companion.getPresenter
import com.calnovan.hio.ui.disk.CompanyCloudsActivity.Companion.showErrorFor
import com.calnovan.hio.ui.disk.CompanyCloudsActivity.Companion.updateCloudType

class CompanyCloudsDownloadClickListener(private val activity: CompanyCloudsActivity): View.OnClickListener {

  override fun onClick(v: View?) {
    // Takes the entry at the adapter's checked position from the activity's fileList.
    val pageList = activity.fileList[activity.adapter.getCheckedPosition()]
    // file type 0 is a folder, which cannot be downloaded
    val isFolder = pageList.fileType == 0

    if (isFolder) {
      showErrorFor(activity, activity.getString(R.string.disk_down_load_file))
    } else {
      val button: AuthorizeButtonDTO ?= pageList.authorizeButtonDto
      // A null button DTO or a null downLoad flag both count as no download permission.
      val hasDownloadAuthorize  = button ?. downLoad ?: false

      if (hasDownloadAuthorize) {
        val presenter = getPresenter(activity)
        // A null sid is passed on as an empty string, together with the entry itself.
        presenter.getCurrentFileIsExists(pageList.sid ?: "", pageList, 7)
      } else {
        updateCloudType(activity, R.string.disk_file_no_down)
      }
    }
  }
}
