/*
 * Screen listing downloaded files, either a company's (when started with a tend id) or the user's
 * own. initData attaches the presenter and registers with EventBus before requesting the load, so
 * replies and events reach the activity; onDestroy undoes both. The presenter answers through
 * showDownloadList and showError, which fill mList and toggle the bottom bars. Forward results
 * arrive as ForwardingResultEvent on the main thread and are sent on as a file chat message.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.event.ForwardingResultEvent
import com.calnovan.hio.event.IMError
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.disk_download_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class DownloadActivity : BaseActivity(), DownloadListView2 {

    fun getPresenter(): DownloadPresenter = mPresenter

    fun getDefaultPath(): String? = defaultPath

    /**
     * Static accessors that let other classes read the activity's private tend id and tend path
     * and trigger its delete request.
     */
    companion object {
        fun getTendId(activity: DownloadActivity): String? = activity.mTendId

        fun getTendPath(activity: DownloadActivity): String? = activity.tendPath

        /** Deletes the download of the given url (the delete dialog's confirm). */
        fun forward(activity: DownloadActivity, url: String) = activity.forwardToTarget(url)

        /**
         * Builds the launch intent. The mTendId, fileType and fileId keys match those read in
         * initData, and fileType defaults to 0.
         */
        fun createIntent(
            context: Context,
            url: String? = null,
            tendId: String? = null,
            fileType: Int = 0,
            fileId: String? = null
        ): Intent {
            val intent = Intent(context, DownloadActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("mTendId", tendId)
            intent.putExtra("fileType", fileType)
            intent.putExtra("fileId", fileId)
            return intent
        }
    }

    private var url: String? = null
    internal var chatTarget: String? = null
    internal var chatName: String = ""
    /**
     * chatType, cid and url are overwritten by every ForwardingResultEvent whose selectCode
     * matches.
     */
    private var chatType: Int = -1
    private var cid = ""
    private var fileType: Int = 0
    /**
     * Only ForwardingResultEvents whose selectCode equals this value are handled.
     */
    internal var forwardType: Int = 0
    private var fileId: String? = null
    private var mTendId: String? = null

    internal lateinit var adapter: DiskDownloadAdapter2
    private val mList = ArrayList<DownloadItem>()
    /**
     * Read-only view of mList rather than a copy, so it reflects later changes to the list.
     */
    internal val items: List<DownloadItem> get() = mList

    /**
     * Only one of tendPath and defaultPath is set, depending on whether a tend id was passed.
     */
    private var tendPath: String? = null
    private var defaultPath: String? = null

    /**
     * Created on first access, which is the attachView call in initData.
     */
    private val mPresenter: DownloadPresenter by lazy(DownloadPresenterFactory.instance)

    override fun getLayoutId(): Int = R.layout.disk_download_activity

    override fun initData() {
        super.initData()
        // Registration and attachView happen before the load request below, so an early reply
        // already finds the view attached.
        EventBus.getDefault().register(this)
        mPresenter.attachView(this)
        mTendId = intent.getStringExtra("mTendId")
        fileId = intent.getStringExtra("fileId")
        fileType = intent.getIntExtra("fileType", 0)
        adapter = DiskDownloadAdapter2(mList)
        adapter.setActionListener(DownloadItemListener(this))
        mDownloadRecyclerView.layoutManager = LinearLayoutManager(this)
        mDownloadRecyclerView.adapter = adapter
        val tendId = mTendId
        if (tendId != null) {
            // With tend id t1 and uid 42 the path is t1/42/, since File.separator is / on Android;
            // without a tend id the path is 42/.
            tendPath = "$tendId${File.separator}${AccountHelper.getUid()}${File.separator}"
            mPresenter.loadCompanyDownloads(tendPath ?: "")
        } else {
            defaultPath = "${AccountHelper.getUid()}${File.separator}"
            mPresenter.loadDownloads(defaultPath ?: "")
        }
        // Runs after the load is requested, which is fine because the listeners only need the
        // adapter, and it already exists.
        setupAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops EventBus from delivering events to, and holding on to, a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        mPresenter.detachView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageDetialCountEvent(event: ForwardingResultEvent) {
        // The loop reads index 0 on every pass, so the forwarded values come from the first entry.
        // With an empty list the fields keep their previous values and the message is still sent.
        if (forwardType == event.selectCode) {
            val lists = event.list
            for (i in 0 until lists.size) {
                cid = lists[0].cid
                chatType = lists[0].chatType
                url = lists[0].url
            }
            sendForwardMessage(cid)
            showToast2(getString(R.string.disk_file_forward_to_others))
        }
    }

    override fun showError(error: String?) {
        showToast2(error.orEmpty())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showfileShare(event: IMError) {
        showToast2(event.msg)
    }

    override fun showDownloadList(lists: List<DownloadItem>) {
        // The enable bar is hidden on every result. The disable bar is shown only for a non-empty
        // list whose fileType is not 100.
        mCloudFileDownEnAbleBottom.visibility = View.GONE
        if (lists.isNotEmpty()) {
            LogUtils.Logger.log("size:${lists.size}")
            mList.clear()
            mList.addAll(lists)
            // fileType 100 is passed unchanged to setSelectedCount.
            if (fileType == 100) {
                mCloudFileDownDisBottom.visibility = View.GONE
                adapter.setSelectedCount(fileType)
            } else {
                mCloudFileDownDisBottom.visibility = View.VISIBLE
            }
            adapter.notifyDataSetChanged()
        } else {
            // An empty result leaves mList and the adapter's old rows untouched and hides the list
            // instead.
            mCloudFileDownDisBottom.visibility = View.GONE
            mDownloadRecyclerView.visibility = View.GONE
        }
    }

    private fun sendForwardMessage(id: String) {
        // Nothing is sent while chatTarget is null. The message uses chatType from the last event
        // and the current chatName.
        chatTarget?.let { target ->
            val type = chatType
            val name = chatName
            ChatMessageSender.sendFileMessage(type, id, target, name)
        }
    }

    /**
     * Chooses the delete request by mode: the company call takes the id and then tendPath, while
     * the personal call takes defaultPath and then the id. If the path for the active mode is
     * null, nothing is sent.
     */
    private fun forwardToTarget(id: String) {
        val tendId = mTendId
        if (tendId != null) {
            tendPath?.let { path ->
                mPresenter.loadCompanyDeletedFiles(id, path)
            }
        } else {
            defaultPath?.let { path ->
                mPresenter.loadDeletedFiles(path, id)
            }
        }
    }

    private fun setupAdapter() {
        adapter.setItemCheckedListener(DownloadMissionCallback(this))
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Each bottom button gets its own listener object built with this activity.
        mFileToOthers.setOnClickListener(DownloadMissionMoveClickListener(this))
        mFileShare.setOnClickListener(DownloadOpenClickListener(this))
        mFileDelete.setOnClickListener(DownloadDeleteClickListener(this))
    }

    /**
     * Leaves selection mode, sets the selection limit to zero and redraws every row.
     */
    internal fun refreshAdapter() {
        adapter.setSelectMode(false)
        adapter.setMaxSelectCount(0)
        adapter.notifyDataSetChanged()
    }
}
