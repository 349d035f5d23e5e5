/*
 * Handles the name entered in the new-file dialog. An empty name shows an input prompt. Otherwise
 * the activity's content type chooses between creating a directory (0) or a file (1) under
 * parent.content.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogCloudNewFileFragment

class NewFileNameListener(private val parent: MyLoveMoreListener): DialogCloudNewFileFragment.OnDiskNewFileDialogListenser {

  override fun addNewFileComplete(strFileName: String) {

    if (strFileName.isNotEmpty()) {
      when (contentTypeOf(parent.activity)) {
        0 -> {
          presenterOf(parent.activity).createNewFileDirectory(strFileName, parent.content.sid)
        }
        1 -> {
          // File creation is skipped entirely when the content has no sid.
          parent.content.sid ?. let {
            presenterOf(parent.activity).createFile(it, parent.content,
              3, strFileName)
          }
        }
      }
      // Loading is dismissed for every non-empty name, including when the type matches neither
      // branch or the sid is null.
      parent.activity.dismissLoading()
    } else {
      forwardShowMessage(parent.activity, parent.activity.getString(R.string.disk_input_file_name))
    }
  }
}
