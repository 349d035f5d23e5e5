/*
 * Shows the user's followed cloud files as a list, either the personal favourites (type 0) or a
 * company's favourites (type 1, scoped by tendId). initData reads the extras that createIntent
 * writes, attaches the presenter, requests the first page, and wires the RecyclerView adapter and
 * the title-bar and item listeners. The presenter answers through the CloudFileListView callbacks,
 * which refill fileList in place and refresh the adapter. After operations such as unfollow,
 * delete or rename, the callbacks reload the same list. onResume reloads only after the activity
 * has been paused once. The forward accessors and companion helpers expose the presenter, adapter,
 * ids and dialogs to code outside the class.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.download.DownloadManager
import com.calnovan.hio.common.download.core.Mission
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.disk.CloudCompanyFileExists
import com.calnovan.hio.data.disk.CloudMyLoveContent
import com.calnovan.hio.widget.dialog.DialogCloudCancelFragment
import com.calnovan.hio.widget.dialog.DialogCloudMoreFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.disk_cloud_mylove_activity.*
import java.io.File
import kotlin.jvm.internal.Ref

class MyLoveActivity : BaseActivity(), CloudFileListView {
    /**
     * 0 selects the personal favourites and 1 the company favourites; any other value loads
     * nothing, since every reload branch matches only these two.
     */
    internal var contentType = 0
    private var tendId: String? = null
    private var projectId: String? = null
    private lateinit var mAdapter: CloudMyLoveAdapter
    /**
     * Handed to the adapter once; loads clear and refill this same instance, so the adapter always
     * displays it.
     */
    private val fileList = ArrayList<CloudMyLoveContent>()
    //懒加载presenter实例
    private val mPresenter by lazy(MyLovePresenterInitializer)
    /**
     * Starts true so the first onResume does not reload, because initData already sends the first
     * request; onPause sets it false and nothing sets it back, so every later resume reloads.
     */
    private var canRefresh = true
    /**
     * Both paging values are vals, so every request asks for page 1 with up to 100 items.
     */
    private val pageIndex = 1

    private val pageSize = 100

    override fun initData() {
        super.initData()
        contentType = intent.getIntExtra("type", 0)
        tendId = intent.getStringExtra("tendId")
        projectId = intent.getStringExtra("projectId")
        // Attached before the first load request is sent, so that load has this activity as its
        // view.
        mPresenter.attachView(this)
        when (contentType) {
            0 -> {
                mPresenter.loadMyFavoriteList(pageIndex, pageSize)
            }

            1 -> {
                mPresenter.loadCompanyFavorites(pageIndex, pageSize, tendId)
            }
        }
        mCloudContentListRv.layoutManager = LinearLayoutManager(this)
        // The adapter wraps fileList itself, so the clear and addAll calls in the show callbacks
        // change what it displays.
        mAdapter = CloudMyLoveAdapter(fileList)
        mCloudContentListRv.adapter = mAdapter
        mCloudTitle.setTitleText(getString(R.string.disk_company_disk_mine_att))
        // This call only attaches the title-bar and list listeners, and it needs mAdapter already
        // assigned because it calls setters on it.
        isWindowTranslucent()
    }

    private fun isWindowTranslucent() {
        mCloudTitle.setBackListener(MyLoveBackClickListener(this))
        mCloudTitle.setMenuTwoImageListener(MyLoveSearchClickListener(this))
        mAdapter.setItemCheckedListener(MyLoveListener(this))
        mAdapter.setItemListener(MyLoveItemClickListener2(this))
    }

    /**
     * The dialog carries the cancel-follow label; the chosen action goes to MyLoveMoreListener
     * with the item and its file type, which is null when content is null.
     */
    fun showMoreDialog(content: CloudMyLoveContent?, pos: Int) {
        val fileType = content?.fileType
        DialogCloudMoreFragment.createInstance(getString(R.string.disk_company_disk_cancel_att)).apply {
            setOnAttentionDialogListenser(MyLoveMoreListener(this@MyLoveActivity, content, fileType))
        }.show(supportFragmentManager, "disk")
    }

    /**
     * Leaves selection mode by clearing the selected count, redrawing every row and swapping the
     * selection bar back for the normal bottom bar.
     */
    fun showBottomBar() {
        mAdapter.setSelectMode(false)
        mAdapter.setSelectedCount(0)
        mAdapter.notifyDataSetChanged()
        mCloudBottom.visibility = View.VISIBLE
        mCloudEnAbleBottom.visibility = View.GONE
    }

    /**
     * The file name is formatted into the confirmation text, and only the confirm click reaches
     * MyLoveCancelListener.
     */
    private fun showCancelDialog(content: CloudMyLoveContent?) {
        val sureCancelMessage = getString(R.string.disk_sure_cancel_file, content?.fileName)
        DialogCloudCancelFragment.createInstance(sureCancelMessage).apply {
            setEnSureClickListener(MyLoveCancelListener(this@MyLoveActivity, content))
        }.show(supportFragmentManager, "cancel")
    }

    private fun showDeleteDialog(content: CloudMyLoveContent?) {
        // fileType 0 gets the folder wording; a null content or fileType falls back to -1 and gets
        // the file wording. Example: fileType 2 gives disk_sure_delete_file.
        val sureDeleteMessage = if (content?.fileType?: -1 == 0) {
            getString(R.string.disk_sure_delete_file_directory, content?.fileName)
        } else {
            getString(R.string.disk_sure_delete_file, content?.fileName)
        }
        DialogCloudCancelFragment.createInstance(sureDeleteMessage).apply {
            setEnSureClickListener(MyLoveDeleteListener(this@MyLoveActivity, content))
        }.show(supportFragmentManager, "cancel")
    }

    /**
     * The normal bottom bar shows only when results exist, and the selection bar is hidden either
     * way. The list is then replaced and the loading indicator dismissed.
     */
    override fun showMyLoveList(fileList: List<CloudMyLoveContent>) {
        if (fileList.isNotEmpty()) {
            mCloudBottom.visibility = View.VISIBLE
            mCloudEnAbleBottom.visibility = View.GONE
        } else {
            mCloudBottom.visibility = View.GONE
            mCloudEnAbleBottom.visibility = View.GONE
        }
        this.fileList.clear()
        this.fileList.addAll(fileList)
        mAdapter.notifyDataSetChanged()
        dismissLoading2()
    }

    /**
     * Same outcome as showMyLoveList, with the selection bar hidden before the emptiness check.
     */
    override fun showFileList(fileList: List<CloudMyLoveContent>) {
        mCloudEnAbleBottom.visibility = View.GONE
        if (fileList.isNotEmpty()) {
            mCloudBottom.visibility = View.VISIBLE
        } else {
            mCloudBottom.visibility = View.GONE
        }
        this.fileList.clear()
        this.fileList.addAll(fileList)
        mAdapter.notifyDataSetChanged()
        dismissLoading2()
    }

    /**
     * Reloads the list for the current contentType, then toasts the given text.
     */
    override fun showCompanyName(parms: String) {
        when (contentType) {
            0 -> mPresenter.loadMyFavoriteList(pageIndex, pageSize)
            1 -> {
                mPresenter.loadCompanyFavorites(pageIndex, pageSize, tendId)
            }
        }
        showToast2(parms)
    }

    /**
     * Reloads the list for the current contentType without showing any message.
     */
    override fun showTipMessage(parms: String) {
        when (contentType) {
            0 -> mPresenter.loadMyFavoriteList(pageIndex, pageSize)
            1 -> {
                mPresenter.loadCompanyFavorites(pageIndex, pageSize, tendId)
            }
        }
    }

    /**
     * Reloads the list like showCompanyName and then shows the text as a toast.
     */
    override fun showOperationMessage(parms: String) {
        when (contentType) {
            0 -> mPresenter.loadMyFavoriteList(pageIndex, pageSize)
            1 -> {
                mPresenter.loadCompanyFavorites(pageIndex, pageSize, tendId)
            }
        }
        showToast2(parms)
    }

    /**
     * Sends the given name, together with the item's sid as text, to the presenter's rename call.
     */
    override fun showFileExistsWithMessage(cloudCompanyFileExists: CloudCompanyFileExists, item: CloudMyLoveContent, name: String) {
        mPresenter.addFileCompanyReName(name, item.sid.toString())
    }

    override fun showError(error: String) {
        dismissLoading2()
        showToast2(error)
    }

    override fun showFileExists(cloudCompanyFileExists: CloudCompanyFileExists, item: CloudMyLoveContent) {
        val fileSid = item.sid
        // The sid is encrypted with CipherUtils mode 1, and that result is both the download
        // mission id and the key passed to the consumer.
        val cloudFileSid = CipherUtils.encrypt(fileSid.toString(), mode = 1)
        val fileName = item.fileFullName ?: ""

        // The Ref is given to the consumer before subscribe returns, so the consumer reaches the
        // subscription through it once element is assigned.
        var disposable = Ref.ObjectRef<Disposable?>()
        // The local folder is basePath/tendId/userId/sid/. Example: tendId T, user U and sid S
        // give basePath followed by T, U and S, each ending in a separator.
        disposable.element = DownloadManager.create(Mission(cloudFileSid, fileName, localPath = "${FileUtils.FileIconUtils.basePath}$tendId${File.separator}${AccountHelper.getUserId()}${File.separator}${item.sid}${File.separator}"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MyLoveDownloadConsumer2<Any>(this, cloudFileSid, disposable))
    }

    /**
     * Unfollows the item through unCollectFile2, scoped by the current tendId.
     */
    override fun showFileDeleteResult(cloudCompanyFileExists: CloudCompanyFileExists?, item: CloudMyLoveContent) {
        mPresenter.unCollectFile2(item.sid.toString(), tendId)
    }

    override fun showFileOpenResult(cloudCompanyFileExists: CloudCompanyFileExists?, item: CloudMyLoveContent) {
        // The open path and the share path below differ only in the first code, 1001 here and 1000
        // there; an absent sid becomes an empty string.
        startActivity(CloudPersonNewActivity.createIntent(this, item.sid ?: "", 1001, 1003, tendId))
    }

    override fun showFileShareResult(cloudCompanyFileExists: CloudCompanyFileExists?, item: CloudMyLoveContent) {
        startActivity(CloudPersonNewActivity.createIntent(this, item.sid ?: "", 1000, 1003, tendId))
    }

    override fun showFileDownloadResult(cloudCompanyFileExists: CloudCompanyFileExists?, item: CloudMyLoveContent) {
        // Extensions that isViewable accepts open in CloudFileViewActivity; any other file opens
        // FileDetailActivity. Both get type 1 and the current tendId.
        if (FileUtils.FileIconUtils.isViewable(type = item.fileExtendName.toString())) {
            startActivity(CloudFileViewActivity.newIntent(
                    context = this,
                    fileId = item.sid.toString(),
                    type = 1,
                    fileName = item.fileFullName,
                    fileSize = item.fileSize,
                    extendName = item.fileExtendName,
                    tendId = tendId
            ))
        } else {
            startActivity(FileDetailActivity.createIntent(
                    context = this,
                    sid = item.sid.toString(),
                    fileFullName = item.fileFullName ?: "",
                    fileSize = item.fileSize,
                    createPersonName = item.createPersonName,
                    type = 1,
                    tendId = tendId
            ))
        }

    }

    override fun showFileMoveResult(cloudCompanyFileExists: CloudCompanyFileExists?, item: CloudMyLoveContent) {

        // Calls the presenter's deleteFile2 with the item's sid as text and the tendId.
        mPresenter.deleteFile2(item.sid.toString(), tendId)
    }

    override fun getLayoutId(): Int {
        return R.layout.disk_cloud_mylove_activity
    }

    override fun onResume() {
        super.onResume()
        // reload only when coming back after a pause
        if (!canRefresh) {
            when (contentType) {
                0 -> mPresenter.loadMyFavoriteList(pageIndex, pageSize)
                1 -> mPresenter.loadCompanyFavorites(pageIndex, pageSize, tendId)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        canRefresh = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view that initData attached.
        mPresenter.detachView()
    }

    /**
     * Several members return the same presenter, contentType or adapter under different names, and
     * the companion functions do the same for callers that hold an activity.
     */
    internal val presenter: MyLovePresenter get() = mPresenter

    /**
     * Returns the live backing list, not a copy, so callers see each later reload.
     */
    internal val myLoveList: List<CloudMyLoveContent>? get() = fileList

    fun getPresenter(): MyLovePresenter = mPresenter

    fun getContentType(): Int = contentType

    fun forwardGetAdapter(): CloudMyLoveAdapter = mAdapter

    fun forwardGetContentPresenter(): MyLovePresenter = mPresenter

    fun forwardGetContentType(): Int = contentType

    /**
     * Shows a toast with the text of a string resource id.
     */
    fun forwardUpdateType(resId: Int) = showToast(getString(resId))

    fun forwardShowBottomBar() = showBottomBar()

    fun forwardAttention(content: CloudMyLoveContent?) = showCancelDialog(content)

    public override fun showToast(msg: String) {
        super.showToast(msg)
    }

    companion object {
        fun getContentType2(activity: MyLoveActivity): Int = activity.contentType

        fun getTendId(activity: MyLoveActivity): String? = activity.tendId

        fun getProjectId(activity: MyLoveActivity): String? = activity.projectId

        fun forwardUpdateType(activity: MyLoveActivity, resId: Int) = activity.forwardUpdateType(resId)

        /**
         * Same as forwardUpdateType: toasts the string for resId.
         */
        fun showToast(activity: MyLoveActivity, resId: Int) = activity.forwardUpdateType(resId)

        /**
         * This opens the delete confirmation dialog for the item rather than handling a result.
         */
        fun showFileDeleteResult(activity: MyLoveActivity, content: CloudMyLoveContent?) = activity.showDeleteDialog(content)

        fun forwardShowMoreDialog(activity: MyLoveActivity, content: CloudMyLoveContent?, position: Int) =
                activity.showMoreDialog(content, position)

        /**
         * The extra keys must match those read in initData. type 0 or 1 selects the list, and
         * tendId scopes the company list and the download paths.
         */
        fun createIntent(context: Context, type: Int, tendId: String? = null, projectId: String? = null): Intent {
            val intent = Intent(context, MyLoveActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("tendId", tendId)
            intent.putExtra("projectId", projectId)
            return intent
        }
    }

    /** Loads the favourites list again. */
    fun refreshContentData() {
        // Uses the same reload branches as onResume and the view callbacks.
        when (contentType) {
            0 -> mPresenter.loadMyFavoriteList(pageIndex, pageSize)
            1 -> mPresenter.loadCompanyFavorites(pageIndex, pageSize, tendId)
        }
    }
}
