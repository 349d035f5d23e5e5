/*
 * Shows one folder of a tenant's company cloud disk as a list and runs file actions on one row or
 * on the checked selection. Intent extras set fileId, tendId, cloudType and the title, then
 * CompanyFilePresenter loads the first 100 entries and calls back showPageList, which refills
 * fileList in place for RootFileAdapter. Bottom-bar buttons, row buttons and the more dialog call
 * presenter methods such as deleteFile3, renameFile2, collectFile2 and fileInfo3, and the
 * presenter reports back through the CloudFileView3 callbacks. The success callbacks showToast,
 * showDeleteSuccess, showRenameSuccess and showFolderName each reload the list and leave selection
 * mode. The companion object reaches private state and actions through static helpers that take
 * the activity.
 */
package com.calnovan.hio.ui.disk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.valrezo.ui.utils.FileInfo
import com.calnovan.hio.R
import com.calnovan.hio.common.download.DownloadManager
import com.calnovan.hio.common.download.core.Mission
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.CloudDataHelper
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.disk.CloudCompanyFileExists
import com.calnovan.hio.data.disk.RootPageList
import com.calnovan.hio.data.disk.RootPageListData
import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.hio.upload.CloudTransferManager
import com.calnovan.hio.ui.audio.conference.ConferenceHelper
import com.calnovan.hio.widget.dialog.DialogCloudCancelFragment
import com.calnovan.hio.widget.dialog.DialogCloudMoreFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.disk_cloud_activity.*
import java.io.File
import kotlin.jvm.internal.Ref

class CompanyCloudsActivity : BaseActivity(), CloudFileView3 {

    /**
     * Built on first access with the current fileList object; showPageList changes that list in
     * place with clear and addAll instead of reassigning fileList, so the object handed to the
     * adapter's constructor is the one that gets the new rows.
     */
    internal val adapter: RootFileAdapter by lazy {
        return@lazy RootFileAdapter(fileList)
    }
    internal var fileId: String? = null
    internal var tendId: String? = null
    internal val presenter: CompanyFilePresenter by lazy { return@lazy CompanyFilePresenter() }
    /**
     * Every loadFileList call in this class passes page 1 and size 100 together with fileId and
     * tendId, so each reload requests the same first page.
     */
    private val pageNumber = 1
    private val pageSize = 100
    internal var fileList = mutableListOf<RootPageList>()
    internal var projectId: String? = null
    private var type = 0
    override fun getLayoutId(): Int {
        return R.layout.disk_cloud_activity
    }

    /**
     * Read from the "cloudType" extra, -1 when absent; the value 100 hides both title menu images,
     * sets the adapter's select limit and hides the bottom bar.
     */
    private var cloudType = 0

    private fun initTitleBar() {
        mCloudTitle.setBackListener {
            finish()
        }
        // Search receives the fixed value 1 plus projectId and tendId as read from the intent
        // extras.
        mCloudTitle.setMenuTwoImageListener {
            //搜索
            val intent = SearchActivity.newIntent(this, 1, projectId, tendId)
            startActivity(intent)
        }
        // Title menu clicks, check changes and row clicks are handled by separate listener classes
        // that each get this activity.
        mCloudTitle.setMenuImageListener(CompanyCloudsTitleClickListener(this))
        adapter.setItemCheckedListener(CompanyCloudsSelectionListener(this))
        adapter.setItemListener(RootPageListCallback(this))
        // ITEM_DOWNLOAD starts a download lookup for the row and ITEM_MORE opens the more dialog
        // for it; other positions do nothing here.
        adapter.setItemListener { position, parms ->
            when (position) {
                ItemRoot.ITEM_DOWNLOAD -> {
                    //下载下载
                    getDownloadUrl(parms)
                }
                ItemRoot.ITEM_MORE -> {
                    //更多
                    showMoreDialog(parms)
                }
            }
        }
        // Moves single files only: each checked index is looked up in fileList, a folder shows a
        // toast, and a file whose URL is in UploadFileManager's upload list shows another toast
        // instead of moving.
        itemMove.setOnClickListener {
            //移动
            if (adapter.getCheckedItem().isNotEmpty()) {
                // return@forEachIndexed ends only the current item, so the loop goes on with the
                // next checked index; indices at or beyond fileList.size are skipped by the size
                // check.
                adapter.getCheckedItem().forEachIndexed { index, i ->
                    if (fileList.size > i) {
                        when {
                            fileList[i].fileType == 0 -> {
                                showToastById(R.string.disk_no_support_folder_move)
                                return@forEachIndexed
                            }
                            fileList[i].fileType == 1 -> {
                                // The upload list is searched with the private URL built from the
                                // sid with type 1.
                                val privateFileUrl = CipherUtils.buildFileUrl(
                                    fileList[i].sid.toString(),
                                    type = 1
                                )
                                val file = fileList[i]
                                if (UploadFileManager.instance.isInUploadList(privateFileUrl)) {
                                    showToastById(R.string.disk_upload_file_fail)
                                    return@forEachIndexed
                                } else {
                                    // Selection mode is left before each launch, and one
                                    // CloudPersonNewActivity is started per checked file that
                                    // passes the checks; for example, two checked files open two
                                    // screens.
                                    adapter.isSelectionMode = false
                                    adapter.updateSelectedCount(0)
                                    adapter.notifyDataSetChanged()
                                    val intent = CloudPersonNewActivity.createIntent(
                                        this,
                                        file.sid ?: "",
                                        1000, 1003,
                                        tendId
                                    )
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
            } else {
                showToastById(R.string.business_please_item_directory)
            }

        }
        // With null, the more dialog acts on all checked rows instead of on one item.
        itemMore.setOnClickListener {
            showMoreDialog(null)
        }
        // Deleting the checked rows goes through showDeleteDialog with null, which asks for
        // confirmation before any deleteFile3 call.
        itemDelete.setOnClickListener {
            //删除
            if (adapter.getCheckedItem().isNotEmpty()) {

                showDeleteDialog(null)

            } else {
                showToastById(R.string.disk_please_file_folder)
            }
        }
        itemDown.setOnClickListener {
            //下载
            if (adapter.getCheckedItem().isNotEmpty()) {

                // Each checked index inside fileList gets its own getDownloadUrl call; selection
                // mode stays on here.
                adapter.getCheckedItem().forEachIndexed { index, i ->
                    if (fileList.size > i) {
                        getDownloadUrl(fileList[i])
                    }
                }
            } else {
                showToastById(R.string.disk_please_file_folder)
            }
        }
        itemShare.setOnClickListener {
            //分享
        }
    }

    /**
     * Builds the type-1 URL from the sid, or from an empty string when sid is null, and hands it
     * with the row to fetchDownFileResult.
     */
    private fun getDownloadUrl(parms: RootPageList) {
        val localeUrl =
            CipherUtils.buildFileUrl(parms.sid ?: "", type = 1)
        presenter.fetchDownFileResult(localeUrl, parms)
    }

    @SuppressLint("CheckResult")
    override fun showFileShare(cloudCompanyFileExists: CloudCompanyFileExists, item: RootPageList) {
        // The ref lets DownloadStatusConsumer3 reach its own subscription: the consumer gets the
        // ref before subscribe returns, and element is filled in right after.
        val consumerMissionDownload = Ref.ObjectRef<Disposable?>()
        val url = CipherUtils.buildFileUrl(item.sid.toString(), tendId, 1)
        // Files go under cloud root + tendId + user id + sid, each followed by the separator; for
        // example, root "/r/", tendId "t1", user "u2" and sid "s3" give "/r/t1/u2/s3/". A null
        // tendId or sid is concatenated as the text "null".
        val mission = Mission(
            url, item.fileFullName ?: "",
            FileUtils.FileIconUtils.getCloudRootDir() + tendId + File.separator + AccountHelper.getUserId() + File.separator
                    + item.sid + File.separator
        )
        consumerMissionDownload.element = DownloadManager.create(mission)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DownloadStatusConsumer3(
                this,
                url,
                consumerMissionDownload,
                item
            ))

    }

    /**
     * Opens CloudPersonNewActivity for the row's sid with 1000 and 1003 and the source tenant; the
     * CloudCompanyFileExists argument is not read.
     */
    override fun showFileDetail(cloudCompanyFileExists: CloudCompanyFileExists, item: RootPageList) {
        startActivity(
            CloudPersonNewActivity.createIntent(
                this,
                item.sid ?: "",
                1000, 1003, sourceTendId = tendId
            )
        )
    }

    /**
     * Calls deleteFile3 for the row's sid with the current tendId; nothing happens when sid is
     * null.
     */
    override fun showFileMove(cloudCompanyFileExists: CloudCompanyFileExists, item: RootPageList) {
        item.sid?.let { presenter.deleteFile3(it, tendId) }
    }

    /**
     * Only stores the flag, which isLoading reads back.
     */
    override fun showRefreshing(selected: Boolean) {
        this.loading = selected
    }

    /**
     * Any result hides mCloudEnAbleBottom and the loading indicator; a null or empty list shows
     * the no-result tip and hides both the list and the bottom bar.
     */
    override fun showPageList(parms: RootPageListData) {
        mCloudEnAbleBottom.visibility = View.GONE
        dismissLoading2()
        if (parms.list?.isNotEmpty() == true) {
            tvNoResultTips.visibility = View.GONE
            mCloudContentListRv.visibility = View.VISIBLE
            fileList.clear()

            fileList.addAll(parms.list!!)
            // clearMemoryList runs before the prefix entries are added, one sid string per entry
            // of parms.prefix.
            CloudDataHelper.instance.clearMemoryList()
            parms.prefix?.forEach {
                CloudDataHelper.instance.addMemoryList(it.sid.toString())
            }
            dismissLoading2()

            // Only the first row's parentId is compared with "root".
            if ("root" == parms.list!![0].parentId) {
                mCloudBottom.visibility = View.GONE

            } else {
                mCloudBottom.visibility = View.VISIBLE
            }
            // This check runs last and sets mCloudBottom again, so the bar ends hidden for
            // cloudType 100 and visible for every other value.
            if (cloudType == 100) {
                adapter.setSelectLimit(cloudType)
                mCloudBottom.visibility = View.GONE

            } else {
                mCloudBottom.visibility = View.VISIBLE
            }
            adapter.notifyDataSetChanged()
        } else {
            mCloudBottom.visibility = View.GONE
            tvNoResultTips.visibility = View.VISIBLE
            mCloudContentListRv.visibility = View.GONE
        }
    }

    private var loading = false
    private var selectMode = false

    /**
     * With null, the dialog confirms deletion of all checked rows, otherwise of parms only; a null
     * parms has a null fileType, so the file variant of the text is used with a null name.
     */
    private fun showDeleteDialog(parms: RootPageList?) {
        // fileType 0 is a folder, anything else is treated as a file
        val title = if (parms?.fileType == 0)
            getString(R.string.disk_sure_delete_file_directory, parms?.fileFullName)
        else
            getString(R.string.disk_sure_delete_file, parms?.fileFullName)
        val dialog = DialogCloudCancelFragment.createInstance(title)

        dialog.setEnSureClickListener {
            // Batch delete calls deleteFile3 once per checked index inside fileList whose sid is
            // set, then leaves selection mode; the single-item path leaves the selection
            // unchanged.
            if (parms == null) {
                adapter.getCheckedItem().forEachIndexed { indexItem, i ->
                    if (fileList.size > i) {
                        fileList[i].sid?.let { it1 ->
                            presenter.deleteFile3(
                                it1, tendId
                            )
                        }
                    }
                }
                adapter.isSelectionMode = false
                adapter.updateSelectedCount(0)
                adapter.notifyDataSetChanged()
            } else {
                parms.sid?.let { it1 ->
                    presenter.deleteFile3(
                        it1, tendId
                    )
                }
            }
        }
        dialog.show(supportFragmentManager, "cancel")
    }

    /**
     * 显示下载 收藏 删除的更多弹框
     */
    private fun showMoreDialog(parms: RootPageList?) {
        val fileType = parms?.fileType

        // A single item gets a title that switches between cancel-attention and attention by its
        // favorite flag; the batch dialog gets an empty title.
        val tilteName = if (parms != null) {
            if (parms.favorite) {
                getString(R.string.disk_company_disk_cancel_att)
            } else {
                getString(R.string.disk_company_disk_att)
            }
        } else {
            ""
        }

        val dialog = DialogCloudMoreFragment.createInstance(tilteName)
        dialog.setOnAttentionDialogListenser { itemId, position ->
            when (itemId) {
                // Share calls fileInfo3 for each checked row inside fileList, or for parms alone,
                // passing the row along with its sid text and tendId.
                R.id.itemShare -> {
                    //分享
                    if (parms == null) {
                        adapter.getCheckedItem().forEachIndexed { indexItem, i ->
                            if (fileList.size > i) {
                                presenter.fileInfo3(
                                    fileList[i].sid.toString(),
                                    tendId, fileList[i]
                                )
                            }
                        }
                        adapter.isSelectionMode = false
                        adapter.updateSelectedCount(0)
                        adapter.notifyDataSetChanged()
                    } else {
                        presenter.fileInfo3(parms.sid.toString(), tendId, parms)
                    }

                }
                // Rename works only for one item with fileType 1; in batch mode it only leaves
                // selection mode, and a single folder does nothing.
                R.id.itemRename -> {
                    //重命名
                    if (parms == null) {
                        adapter.isSelectionMode = false
                        adapter.updateSelectedCount(0)
                        adapter.notifyDataSetChanged()
                    } else if (fileType == 1) {
                        showFileRename(CloudCompanyFileExists(parms), parms)
                    }

                }
                // Each item toggles by its own favorite flag: favorites go to unCollectFile3 and
                // the others to collectFile2; for example, one favorite and one plain row give one
                // call of each.
                R.id.itemToFolder -> {

                    //收藏
                    if (parms == null) {
                        adapter.getCheckedItem().forEachIndexed { indexItem, i ->
                            if (fileList.size > i) {
                                if (fileList[i].favorite) {
                                    presenter.unCollectFile3(
                                        fileList[i].sid.toString(),
                                        tendId
                                    )
                                } else {
                                    presenter.collectFile2(
                                        fileList[i].sid.toString(),
                                        tendId
                                    )
                                }
                            }
                        }
                        adapter.isSelectionMode = false
                        adapter.updateSelectedCount(0)
                        adapter.notifyDataSetChanged()
                    } else {
                        if (parms.favorite) {
                            presenter.unCollectFile3(parms.sid.toString(), tendId)
                        } else {
                            presenter.collectFile2(parms.sid.toString(), tendId)
                        }
                    }


                }
                // Details open one CloudPersonNewActivity per checked row inside fileList, or one
                // for parms.
                R.id.itemDetail -> {
                    //查看详情
                    if (parms == null) {
                        adapter.getCheckedItem().forEachIndexed { indexItem, i ->
                            if (fileList.size > i) {
                                showFileDetail(CloudCompanyFileExists(fileList[i]), fileList[i])
                            }
                        }
                        adapter.isSelectionMode = false
                        adapter.updateSelectedCount(0)
                        adapter.notifyDataSetChanged()
                    } else {
                        showFileDetail(
                            CloudCompanyFileExists(parms),
                            parms
                        )
                    }


                }
            }
        }
        dialog.show(supportFragmentManager, "disk")

    }

    /**
     * Sets the selected count to 0 as well as leaving selection mode, and runs after every reload
     * and on each pause and resume.
     */
    private fun resetAdapter() {
        adapter.isSelectionMode = false
        adapter.updateSelectedCount(0)
        adapter.notifyDataSetChanged()
    }

    fun getCloudType(): Int = cloudType

    /**
     * Static helpers that take an activity and reach its internal or private members, such as
     * tendId, cloudType, the presenter, the download lookup and both dialogs.
     */
    companion object {
        fun getTendId(activity: CompanyCloudsActivity): String? = activity.tendId

        fun getCloudType(activity: CompanyCloudsActivity): Int = activity.cloudType

        fun getPresenter(activity: CompanyCloudsActivity): CompanyFilePresenter = activity.presenter

        fun requestDownloadFor(activity: CompanyCloudsActivity, item: RootPageList) = activity.getDownloadUrl(item)

        fun showErrorFor(activity: CompanyCloudsActivity, message: String) = activity.showError(message)

        /**
         * Calls showToastById with resId, like the instance updateCloudType; cloudType itself is
         * not changed.
         */
        fun updateCloudType(activity: CompanyCloudsActivity, resId: Int) = activity.showToastById(resId)

        fun showDeleteDialogFor(activity: CompanyCloudsActivity, item: RootPageList) = activity.showDeleteDialog(item)

        fun showMoreDialogFor(activity: CompanyCloudsActivity, item: RootPageList) = activity.showMoreDialog(item)

        /**
         * Delegates to createIntent with the same three values.
         */
        fun createCloudIntent(context: Context, cloudType: Int, tendId: String?): Intent = createIntent(context, cloudType, tendId)

        /**
         * Puts only cloudType and tendId, so the started screen reads no fileId, type -1 and no
         * file name, and shows the default title.
         */
        fun createIntent(context: Context, cloudType: Int, tendId: String?): Intent {
            val intent = Intent(context, CompanyCloudsActivity::class.java)
            intent.putExtra("cloudType", cloudType)
            intent.putExtra("tendId", tendId)
            return intent
        }

        /**
         * The extra keys must match those read in initIntentData, including "file_name" for
         * fileName; cloudType defaults to 0 here, while a missing extra reads as -1.
         */
        fun createFileIntent(
            context: Context,
            fileId: String? = null,
            fileName: String? = null,
            type: Int,
            tendId: String? = null,
            projectId: String? = null,
            cloudType: Int = 0

        ): Intent {
            val intent = Intent(context, CompanyCloudsActivity::class.java)
            intent.putExtra("tendId", tendId)
            intent.putExtra("fileId", fileId)
            intent.putExtra("type", type)
            intent.putExtra("file_name", fileName)
            intent.putExtra("projectId", projectId)
            intent.putExtra("cloudType", cloudType)

            return intent
        }
    }

    /**
     * Reloads page 1, leaves selection mode and shows parms; unlike showDeleteSuccess and
     * showRenameSuccess, the loading indicator is not dismissed here.
     */
    override fun showToast(parms: String) {
        presenter.loadFileList(pageNumber, pageSize, fileId, tendId)
        resetAdapter()
        showToast2(parms)

    }

    override fun showDeleteSuccess(parms: String) {
        presenter.loadFileList(pageNumber, pageSize, fileId, tendId)
        resetAdapter()
        showToast2(parms)
        dismissLoading2()
    }

    /**
     * A null error shows an empty toast text through orEmpty.
     */
    override fun showError(error: String?) {
        dismissLoading2()
        showToast2(error.orEmpty())

    }

    override fun showRenameSuccess(parms: String) {
        presenter.loadFileList(pageNumber, pageSize, fileId, tendId)
        resetAdapter()
        showToast2(parms)
        dismissLoading2()

    }

    override fun setFavoriteState(selected: Boolean) {
        selectMode = selected

    }

    override fun showFolderName(parms: String) {
        resetAdapter()
        presenter.loadFileList(pageNumber, pageSize, fileId, tendId)
        showToast2(parms)

    }

    override fun showFileExists(t: CloudCompanyFileExists, item: RootPageList) {
        // A file without rights, or without the download flag, opens without download, as the download action reads it.
        val downLoad = item.authorizeButtonDto?.downLoad == true
        if (FileUtils.FileIconUtils.isPreviewSupported(item.fileExtendName.toString())) {
            startActivity(
                CloudFileViewActivity.newIntent(
                    this,
                    item.sid ?: "",
                    1,
                    item.fileFullName,
                    item.fileSize,
                    tendId = tendId,
                    extendName = item.fileExtendName,
                    isDown = downLoad
                )

            )
        } else {
            startActivity(
                FileDetailActivity.createIntent(
                    this,
                    item.fileFullName ?: "",
                    item.fileSize,
                    "",
                    item.sid ?: "",
                    1,
                    tendId = tendId, isDown = downLoad
                )
            )
        }
    }

    /**
     * An empty name only shows the input-name toast; otherwise renameFile2 runs when sid is set
     * and the loading indicator appears, which showRenameSuccess and showError dismiss.
     */
    override fun showFileExistsWithName(
        cloudCompanyFileExists: CloudCompanyFileExists,
        item: RootPageList,
        strFileName: String
    ) {
        if (strFileName.isNotEmpty()) {
            item.sid?.let {
                presenter.renameFile2(
                    strFileName,
                    it, tendId
                )
            }
            showLoading()
        } else {
            val toast = getString(R.string.disk_input_file_name)
            showToast2(toast)
        }
    }

    /**
     * Missing int extras read as -1 and missing strings as null; the list load at the end uses
     * whatever fileId and tendId were found, for example a null fileId after createIntent.
     */
    private fun initIntentData() {
        type = intent.getIntExtra("type", -1)
        cloudType = intent.getIntExtra("cloudType", -1)
        tendId = intent.getStringExtra("tendId")
        fileId = intent.getStringExtra("fileId")
        fileName = intent.getStringExtra("file_name")
        projectId = intent.getStringExtra("projectId")
        presenter.loadFileList(pageNumber, pageSize, fileId, tendId)
    }

    /**
     * Starts true, so the first onResume after initData does not load again; onPause sets it
     * false, so every later onResume reloads, for example after returning from
     * CloudPersonNewActivity.
     */
    private var needRefresh = true
    override fun initData() {
        super.initData()
        // The view is attached before initIntentData issues the first loadFileList.
        presenter.attachView(this)
        showLoading()
        initIntentData()
        mCloudContentListRv.layoutManager = LinearLayoutManager(this@CompanyCloudsActivity)
        mCloudContentListRv.adapter = adapter
        // cloudType 100 hides both title menu images.
        if (cloudType == 100) {
            mCloudTitle.setMenuImageTwoVisible(false)
            mCloudTitle.setMenuImageVisible(false)
        }
        if (fileName.isNullOrEmpty()) {
            mCloudTitle.setTitleText(getString(R.string.disk_company_name))
        } else {
            mCloudTitle.setTitleMiddleText(fileName.toString())
        }
        initTitleBar()
        // The tenant from the intent, or an empty string, is stored as the current tenant in
        // AccountHelper.
        AccountHelper.setCurrentTenantId(tendId ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private var fileName: String? = null
    override fun onPause() {
        super.onPause()
        needRefresh = false
        resetAdapter()
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh.not()) {
            presenter.loadFileList(pageNumber, pageSize, fileId, tendId)
        }
        resetAdapter()
    }

    /**
     * Toggles the favorite state of item: unCollectFile3 when it is a favorite, collectFile2
     * otherwise.
     */
    override fun showFileDelete(cloudCompanyFileExists: CloudCompanyFileExists, item: RootPageList) {
        if (item.favorite) {
            presenter.unCollectFile3(item.sid.toString(), tendId)
        } else {
            presenter.collectFile2(item.sid.toString(), tendId)
        }

    }

    /**
     * Opens the same screen as showFileDetail, but with 1001 instead of 1000 as the first code.
     */
    override fun showFileRename(cloudCompanyFileExists: CloudCompanyFileExists, item: RootPageList) {
        startActivity(
            CloudPersonNewActivity.createIntent(
                this,
                item.sid ?: "",
                1001, 1003, sourceTendId = tendId
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode 0 with RESULT_OK uploads the returned URI into folder fileId; the
        // source is tendId, or AccountHelper's current tenant id when tendId is null.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            data?.let {
                CloudTransferManager.uploadFile(
                    uri = it.data, fileId = fileId,
                    source = tendId ?: AccountHelper.getCurrentTenantId()
                    ,
                    uploadCallback = object : CloudTransferManager.TransferCallBack {
                        // A finished upload reloads page 1; an error shows msg and hides the
                        // loading indicator.
                        override fun onTransferSuccess(info: FileInfo, model: CloudModel) {
                            presenter.loadFileList(pageNumber, pageSize, fileId, tendId)
                        }

                        override fun onTransferError(msg: String) {
                            showError(msg)
                            dismissLoading2()
                        }
                    })
            }
        }
    }

    /**
     * In both cases it hands the file to ConferenceHelper.uploadFileAsync and finishes the
     * activity: an existing local path is sent with no remote URL, otherwise the type-1 URL with
     * "&access_token=" and the token appended is sent with no local path.
     */
    override fun showFolderPage(path: String, item: RootPageList) {
        if (File(path).exists()) {
            val fileInfo = FileInfo()
            fileInfo.localPath = path
            fileInfo.remoteUrl = null
            // A null fileSize becomes 0L.
            fileInfo.fileSize = item.fileSize ?: 0L
            fileInfo.fileName = item.fileFullName
            fileInfo.fileType = FileUtils.FileIconUtils.getFileType(item.fileFullName)

            ConferenceHelper.uploadFileAsync(fileInfo)
            finish()

        } else {
            val localeUrl =
                CipherUtils.buildFileUrl(item.sid.toString(), type = 1)
            val fileInfo = FileInfo()
            fileInfo.remoteUrl = localeUrl + "&access_token=" + AccountHelper.getAccessToken()
            fileInfo.localPath = null
            fileInfo.fileName = item.fileFullName
            fileInfo.fileSize = item.fileSize ?: 0L
            fileInfo.fileType = FileUtils.FileIconUtils.getFileType(item.fileFullName)
            ConferenceHelper.uploadFileAsync(fileInfo)

            finish()
        }

    }

    /** Leaves selection mode and redraws the rows unchecked. */
    internal fun refreshList() = resetAdapter()

    internal val isLoading: Boolean
        get() = loading

    internal val isSelectMode: Boolean
        get() = selectMode

    /**
     * Returns fileList itself, not a copy, so changes by the caller show up in this activity's
     * list.
     */
    fun getFileList(): MutableList<RootPageList> = fileList

    /** Shows the message of resId. */
    internal fun updateCloudType(resId: Int) = showToastById(resId)
}
