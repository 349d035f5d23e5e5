/*
 * Lets the user name a new folder for the folder id and tendId passed through createIntent. The
 * name field gets a text watcher and a touch listener, and the title menu a click listener, all
 * built with this activity. CreateFolderPresenter reports back through showDownloadUrl or
 * showError.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.disk_company_cloud_create_file_activity.*

class CompanyCloudCreateFileActivity : BaseActivity(), DiskFileView {
    internal var fileId: String? = null
    internal var tendId: String? = null
    internal val presenter: CreateFolderPresenter by lazy(ModelFactory)

    override fun getLayoutId(): Int {
        return R.layout.disk_company_cloud_create_file_activity
    }

    override fun initData() {
        super.initData()
        presenter.attachView(this)
        fileId = intent.getStringExtra("fileid")
        tendId = intent.getStringExtra("tendid")
        // Clears the name field's compound drawables, so it starts without icons.
        mCCloudNewFIleEt.setCompoundDrawables(null, null, null, null)
        mCCloudNewFIleEt.addTextChangedListener(CreateFileTextWatcher(this@CompanyCloudCreateFileActivity))
        mCCloudNewFIleEt.setOnTouchListener(CreateFileTouchListener(this@CompanyCloudCreateFileActivity))
        mCCTitle.setMenuTextListener(CreateFileClickListener(this@CompanyCloudCreateFileActivity))
    }

    // Closes the screen, then shows the presenter's message.
    override fun showDownloadUrl(parms: String) {
        finish()
        showToast2(parms)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showError(error: String) {
        showToast2(error)
    }

    companion object {


        /**
         * The lowercase keys "fileid" and "tendid" must match those initData reads.
         */
        fun createIntent(context: Context, fileId: String?, tendId: String?): Intent {
            val intent = Intent(context, CompanyCloudCreateFileActivity::class.java)
            intent.putExtra("fileid", fileId)
            intent.putExtra("tendid", tendId)
            return intent
        }
    }
}
