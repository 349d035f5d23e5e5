package com.calnovan.hio.ui.disk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.ui.audio.conference.ConferenceHelper
import com.calnovan.hio.upload.CloudTransferManager
import com.calnovan.hio.widget.dialog.DialogCloudCancelFragment
import com.calnovan.hio.widget.dialog.DialogCloudMoreFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.valrezo.ui.utils.FileInfo
import kotlinx.android.synthetic.main.disk_cloud_activity.*

/**
 * The personal cloud disk: lists one folder of the user's disk (the root when no folder id is
 * given), opens sub folders and files, and offers new folder, upload, favourite, rename, copy,
 * move, download and delete. Open mode 100 picks a file for the running meeting.
 */
@Route(path = "/hio/disk")
class CloudActivity : BaseActivity(), CloudFileView {

    internal val items = mutableListOf<CloudContent>()
    internal val adapter: CloudListAdapter by lazy { CloudListAdapter(items) }
    private val cloudPresenter: CloudFilePresenter by lazy { CloudFilePresenter() }

    private var openMode = 0
    private var currentId: String? = null
    private var folderName: String? = null

    override fun getLayoutId(): Int = R.layout.disk_cloud_activity

    override fun initData() {
        super.initData()
        openMode = intent.getIntExtra(EXTRA_TYPE, 0)
        currentId = intent.getStringExtra(EXTRA_FILE_ID)
        folderName = intent.getStringExtra(EXTRA_FILE_NAME)
        cloudPresenter.attachView(this)

        if (folderName.isNullOrEmpty()) {
            mCloudTitle.setTitleText(getString(R.string.disk_mine_disk))
        } else {
            mCloudTitle.setTitleMiddleText(folderName.toString())
        }
        mCloudTitle.setBackListener(CloseClickListener3(this))
        mCloudTitle.setMenuTwoImageListener(AddClickListener(this))
        mCloudTitle.setMenuImageListener(TitleMoreClickListener(this))
        if (openMode == MODE_PICK) {
            mCloudTitle.setMenuImageVisible(false)
            mCloudTitle.setMenuImageTwoVisible(false)
        }

        adapter.setMode(openMode)
        adapter.setItemListener(CloudItemTypeListener(this))
        adapter.setItemCheckedListener(CloudBottomVisibilityListener(this))
        mCloudContentListRv.layoutManager = LinearLayoutManager(this)
        mCloudContentListRv.adapter = adapter

        itemMore.setOnClickListener(CloudItemClickListener(this))
        itemDelete.setOnClickListener(CloudItemDeleteClickListener(this))
        itemDown.setOnClickListener(CloudDownloadClickListener(this))
        itemMove.setOnClickListener(CloudAddClickListener(this))

        showLoading()
        loadFiles()
    }

    /** Back from a screen that may have changed the folder (a move's picker, the upload list): its rows again. */
    override fun onRestart() {
        super.onRestart()
        clearSelection()
        loadFiles()
    }

    override fun onDestroy() {
        super.onDestroy()
        cloudPresenter.detachView()
    }

    fun getPresenter(): CloudFilePresenter = cloudPresenter

    /** The folder shown here; null is the root of the disk. */
    fun getCurrentId(): String? = currentId

    private fun loadFiles() {
        cloudPresenter.queryFileList(PAGE_NUMBER, PAGE_SIZE, currentId)
    }

    /** Leaves the selection: no row checked, the normal bottom bar shown again. */
    fun clearSelection() {
        items.forEach { it.isSelect = false }
        adapter.setCurrentPosition(-1)
        adapter.setCheckedIndex(0)
        adapter.setSelectable(false)
        adapter.notifyDataSetChanged()
        mCloudBottom.visibility = View.VISIBLE
        mCloudEnAbleBottom.visibility = View.GONE
    }

    fun openFolderDetail(content: CloudContent) {
        startActivity(createIntent(this, content.sid, content.fileFullName ?: content.fileName, openMode))
    }

    fun openFolder(content: CloudContent) {
        val extendName = content.fileExtendName
        if (FileUtils.FileIconUtils.isPreviewable("$extendName")) {
            startActivity(CloudFileViewActivity.newIntent(this, content.sid.orEmpty(), 0,
                    content.fileFullName, content.fileSize, extendName = extendName))
        } else {
            startActivity(FileDetailActivity.createIntent(this, content.fileFullName ?: "",
                    content.fileSize, content.createPersonName, content.sid.orEmpty(), 0))
        }
    }

    /** Open mode 100: the picked file goes to the running meeting and the picker closes. */
    fun openFileInPick(content: CloudContent) {
        val fileInfo = FileInfo()
        fileInfo.remoteUrl = CipherUtils.buildFileUrl(content.sid ?: "") +
                "&access_token=" + AccountHelper.getAccessToken()
        fileInfo.localPath = null
        fileInfo.fileName = content.fileFullName
        fileInfo.fileSize = content.fileSize ?: 0L
        fileInfo.fileType = FileUtils.FileIconUtils.getFileType(content.fileFullName)
        ConferenceHelper.uploadFileAsync(fileInfo)
        setResult(Activity.RESULT_OK)
        finish()
    }

    public override fun showToast(message: String) {
        super.showToast(message)
    }

    fun showMessage(message: String) {
        dismissLoading2()
        showToast(message)
    }

    private fun refresh(message: String) {
        dismissLoading2()
        showToast(message)
        clearSelection()
        loadFiles()
    }

    private fun showMoreDialog(content: CloudContent) {
        val title = getString(if (content.isFavorite) R.string.disk_company_disk_cancel_att
                else R.string.disk_company_disk_att)
        val dialog = DialogCloudMoreFragment.createInstance(title)
        dialog.setOnAttentionDialogListenser(CloudMoreListener(this, content, content.fileType))
        dialog.show(supportFragmentManager, "more")
    }

    private fun showDeleteDialog(content: CloudContent) {
        val title = if (content.fileType == 0)
            getString(R.string.disk_sure_delete_file_directory, content.fileFullName)
        else
            getString(R.string.disk_sure_delete_file, content.fileFullName)
        val dialog = DialogCloudCancelFragment.createInstance(title)
        dialog.setEnSureClickListener(CloudDeleteListener(this, content))
        dialog.show(supportFragmentManager, "cancel")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode == Activity.RESULT_OK && requestCode == 0 && uri != null) {
            CloudTransferManager.uploadFile(uri, parentId = currentId, callBack = CloudUploadCallback(this))
        }
    }

    override fun showFolderCreated(folderName: String) = refresh(folderName)

    override fun showFileDetail(name: String, path: CloudContent) {
        dismissLoading2()
        startActivity(FileDetailActivity.createIntent(this, path.fileFullName ?: "", path.fileSize,
                path.createPersonName, path.sid.orEmpty(), 0, fileDownUrl = name))
    }

    override fun showFileList(list: List<CloudContent>) {
        dismissLoading2()
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
        tvNoResultTips.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        mCloudContentListRv.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        mCloudBottom.visibility = if (openMode == MODE_PICK) View.GONE else View.VISIBLE
        mCloudEnAbleBottom.visibility = View.GONE
    }

    override fun showCancelFavoriteSuccess(message: String) = refresh(message)

    override fun showDeleteSuccess(message: String) = refresh(message)

    override fun showRenameSuccess(message: String) = refresh(message)

    override fun showFavoriteSuccess(message: String) = refresh(message)

    override fun showError(message: String) = showMessage(message)

    companion object {
        /** Open mode in which a tapped file is handed to the running meeting. */
        const val MODE_PICK = 100
        private const val PAGE_NUMBER = 1
        private const val PAGE_SIZE = 100
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_FILE_ID = "fileId"
        private const val EXTRA_FILE_NAME = "file_name"

        fun createIntent(context: Context, type: Int): Intent = createIntent(context, null, null, type)

        fun createIntent(context: Context, fileId: String?, fileName: String?, type: Int): Intent {
            return Intent(context, CloudActivity::class.java)
                    .putExtra(EXTRA_FILE_ID, fileId)
                    .putExtra(EXTRA_FILE_NAME, fileName)
                    .putExtra(EXTRA_TYPE, type)
        }

        fun start(context: Context, type: Int): Intent = createIntent(context, type)

        /** The folder the title menu works on: "root" at the top of the disk. */
        fun getDiskType(activity: CloudActivity): String = activity.currentId ?: "root"

        fun getOpenMode(activity: CloudActivity): Int = activity.openMode

        fun getContentList(activity: CloudActivity): List<CloudContent> = activity.items

        fun getAdapter(activity: CloudActivity): CloudListAdapter = activity.adapter

        fun showToast(activity: CloudActivity, message: String) = activity.showToast(message)

        fun showToastById(activity: CloudActivity, resId: Int) = activity.showToast(activity.getString(resId))

        fun showMessage(activity: CloudActivity, message: String) = activity.showMessage(message)

        fun showDeleteDialog(activity: CloudActivity, content: CloudContent) = activity.showDeleteDialog(content)

        fun selectContent(activity: CloudActivity, content: CloudContent) = activity.showMoreDialog(content)
    }
}
