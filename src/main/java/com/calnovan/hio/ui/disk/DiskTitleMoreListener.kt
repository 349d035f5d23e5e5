/*
 * Carries out the choices from the disk title "more" dialog for the CompanyCloudsActivity reached
 * through CompanyCloudsTitleClickListener. Download, favourite, create and upload-list options
 * each open a screen scoped by the activity's tendId. The upload option opens the system file
 * picker.
 */
package com.calnovan.hio.ui.disk

import android.content.Intent

import com.calnovan.hio.widget.dialog.DialogDiskTitleMoreFragment

class DiskTitleMoreListener internal constructor(private val presenter: CompanyCloudsTitleClickListener) : DialogDiskTitleMoreFragment.OnDiskTitleMoreDialogListenser {
    override fun addDowned() {
        presenter.activity.startActivity(DownloadActivity.createIntent(presenter.activity, tendId = presenter.activity.tendId))
    }

    override fun addMyLove() {
        presenter.activity.startActivity(MyLoveActivity.createIntent(presenter.activity, 1, presenter.activity.tendId))
    }

    override fun addNewFile() {
        // The new file goes into the current folder, fileId, within tendId.
        presenter.activity.startActivity(CompanyCloudCreateFileActivity.createIntent(presenter.activity, presenter.activity.fileId, presenter.activity.tendId))
    }

    override fun addUpFileToServer() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        val packageManager = presenter.activity.packageManager
        // Without a matching picker nothing starts, which avoids ActivityNotFoundException; when
        // one exists, the result returns to the activity with request code 0.
        if (packageManager.resolveActivity(intent, 0) != null) {
            presenter.activity.startActivityForResult(intent, 0)
        }
    }

    override fun addUped() {
        presenter.activity.startActivity(UploadListActivity.newIntent(presenter.activity, presenter.activity.tendId))
    }

}
