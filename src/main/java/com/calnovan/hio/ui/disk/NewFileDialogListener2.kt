/*
 * Creates an item with the name entered in the new-file dialog, or shows a prompt for a name when
 * the input is empty.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogCloudNewFileFragment

class NewFileDialogListener2(private val owner: NewFileClickListener2):DialogCloudNewFileFragment.OnDiskNewFileDialogListenser {
    override fun addNewFileComplete(strFileName: String) {
        if (strFileName.length>0){
            // Loading is shown before the request. diskType 0 calls createNewFile, diskType 1
            // calls createFolder with the tendId, and any other value sends no request.
            owner.activity.apply {showLoading()}
            when (owner.activity.diskType){
                0 ->{
                    CloudNewFileActivity.getPresenterOf(owner.activity).createNewFile(strFileName,owner.activity.currentId)
                }
                1 ->{
                    CloudNewFileActivity.getPresenterOf(owner.activity).createFolder(strFileName,owner.activity.currentId,owner.activity.tendId)
                }
            }
        }else{
            CloudNewFileActivity.showMessage(owner.activity, owner.activity.getString(R.string.disk_input_file_name))
        }
    }
}
