/*
 * Lists the uploads for an optional tendId, reusing the download layout, DiskDownloadAdapter and
 * DownloadItemsView. initData attaches an UpFileListPresenter, registers with EventBus and
 * requests the list, which showDownloadList copies into the downloadItems list the adapter holds.
 * UploadEvent posts, delivered on the main thread, update the matching UpLoadItem in place.
 * Depending on the status, they also reload the list, close the screen or show a toast. onDestroy
 * unregisters from EventBus and detaches the presenter.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.data.disk.UpLoadItem
import com.calnovan.hio.upload.UploadEvent
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.disk_download_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UploadListActivity : BaseActivity(), DownloadItemsView {
    companion object {

        fun newIntent(context: Context, tendId: String? = null) =
                Intent(context, UploadListActivity::class.java).apply {
                    putExtra("tendId", tendId)
                }
    }


    private val mPresenter by lazy {
        UpFileListPresenter()
    }

    private lateinit var mCAdapter: DiskDownloadAdapter

    private var tendId: String? = null

    override fun getLayoutId(): Int = R.layout.disk_download_activity

    /**
     * This list is the one the adapter is built with. Entries that are not UpLoadItem are skipped
     * by onProgressEvent.
     */
    private var downloadItems = arrayListOf<DownloadItem>()

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        tendId = intent.getStringExtra("tendId")
        mTitleBar.setTitleText(getString(R.string.disk_upload_file_list))

        mCAdapter = DiskDownloadAdapter(downloadItems)
        mCAdapter.setItemListener(UploadPathListener(this))
        mDownloadRecyclerView.layoutManager = LinearLayoutManager(this)
        mDownloadRecyclerView.adapter = mCAdapter
        mPresenter.loadUpFiles(tendId)
    }

    override fun showDownloadList(lists: List<DownloadItem>) {
        downloadItems.clear()
        downloadItems.addAll(lists)
        mCAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPresenter.detachView()
    }

    /**
     * Finds items whose uploadparams.id equals event.uploadId and copies the event's status into
     * each of them; the loop does not stop at the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressEvent(event: UploadEvent) {
        for (item in downloadItems) {
            if (item is UpLoadItem) {
                if (item.uploadparams.id == event.uploadId) {
                    item.uploadparams.uploadStatus = event.status
                    // An uploadedSize of 0 keeps the stored size. For example, a status-only event
                    // with size 0 leaves the last progress value on screen.
                    if (event.uploadedSize != 0L) {
                        item.uploadparams.uploadSize = event.uploadedSize
                    }
                    mCAdapter.notifyDataSetChanged()
                    // Status 3 reloads the whole list. Status 2 shows event.url as a toast, and
                    // when code is 1357 it calls finish() before the toast.
                    if (event.status == 3) {
                        mPresenter.loadUpFiles(tendId)
                    } else if (event.status == 2) {
                        if (event.code != null && event.code == 1357) {
                            finish()
                        }
                        showToast2(event.url.toString())
                    }
                }
            }
        }
        // Logged for every event, whether or not any item matched.
        LogUtils.logger.log("uploadStatus:${event.status},size:${event.uploadedSize}")
    }

    override fun showError(error: String) {
        showToast2(error)
    }


}
