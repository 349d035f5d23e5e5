/*
 * Edit-button handler for the checked company cloud entry. It checks the entry's edit permission
 * before asking the presenter to check that the file exists.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R

internal class CompanyCloudEditClickListener(private val activity: CompanyCloudsActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // Assumes an item is selected; otherwise the list lookup fails.
        val list = activity.fileList[activity.adapter.getCheckedPosition()]
        //判断文件是否具有编辑权限
        val authorized = list.authorizeButtonDto?.edit ?: false
        if (!authorized) {
            activity.updateCloudType(R.string.disk_file_no_edit)
            return
        }
        // Passes 1 here, where the delete listener passes 2. A null sid is sent as an empty
        // string.
        activity.presenter.getCurrentFileIsExists(list.sid
                ?: "", list, 1)
    }

}
