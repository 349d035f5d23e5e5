/*
 * Shows one cloud-disk file's details and drives its download, opening and forwarding. initData
 * reads the Intent extras that createIntent writes, then picks a download key and folder from
 * type. It calls mPresenter.downloadFile with that key and then binds the views and click
 * listeners. DownloadManager sends Status values to DownloadStatusConsumer on the main thread, and
 * that consumer passes them to handleStatus and updateProgress. downloadState is set by
 * handleStatus and showDownloadUrl, and it decides what the icon clicks and the forward flow do
 * next. The EventBus registration in initData is matched in onDestroy, which also detaches the
 * presenter and disposes the download subscription.
 */
package com.calnovan.hio.ui.disk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenmelix.sdk.core.util.TextFormater
import com.calnovan.hio.R
import com.calnovan.hio.common.download.DownloadManager
import com.calnovan.hio.common.download.core.Downloading
import com.calnovan.hio.common.download.core.Failed
import com.calnovan.hio.common.download.core.Mission
import com.calnovan.hio.common.download.core.Normal
import com.calnovan.hio.common.download.core.Status
import com.calnovan.hio.common.download.core.Succeed
import com.calnovan.hio.common.download.core.Suspend
import com.calnovan.hio.common.download.core.Waiting
import com.calnovan.hio.common.download.helper.dispose
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.FileIconUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.event.ForwardingResultEvent
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.ui.contacts.ContactsSelectActivity
import com.calnovan.hio.widget.ArcProgressView
import com.calnovan.hio.widget.TitleBar
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 云盘文件详情
 */
class FileDetailActivity : BaseActivity(), DownloadFileView {

    /**
     * These extra keys must match the reads in initData; createIntent is the only shown writer.
     */
    companion object {
        private val INTENT_EXTRA_FILE_NAME = "file_name"
        private val INTENT_EXTRA_FILE_SIZE = "file_size"
        private val INTENT_EXTRA_FILE_CREATE_PERSON_NAME = "createPersonName"
        private val INTENT_EXTRA_FILE_CREATE_TYPE = "type"
        private val INTENT_EXTRA_FILE_C_SID = "sid"
        private val INTENT_EXTRA_FILE_C_DOWN_URL = "fileDownUrl"
        private val INTENT_EXTRA_FILE_ID = "tendId"
        private val INTENT_EXTRA_FILE_EXT_TYPE = "extType"
        private val INTENT_EXTRA_IS_DOWN_TYPE = "isDown" //是否已下载到本地
        /**
         * fileSize goes in as a nullable Long; if it is null, initData's getLongExtra reads it
         * back as 1.
         */
        fun createIntent(context: Context?, fileFullName: String,
                         fileSize: Long? = null, createPersonName: String? = null, sid: String, type: Int,
                         fileDownUrl: String? = null, tendId: String? = null, extType: Int = 0, isDown: Boolean = false): Intent {
            val intent = Intent(context, FileDetailActivity::class.java)
            intent.putExtra(INTENT_EXTRA_FILE_NAME, fileFullName)
            intent.putExtra(INTENT_EXTRA_FILE_SIZE, fileSize)
            intent.putExtra(INTENT_EXTRA_FILE_CREATE_TYPE, type)
            intent.putExtra(INTENT_EXTRA_FILE_CREATE_PERSON_NAME, createPersonName)
            intent.putExtra(INTENT_EXTRA_FILE_C_SID, sid)
            intent.putExtra(INTENT_EXTRA_FILE_C_DOWN_URL, fileDownUrl)
            intent.putExtra(INTENT_EXTRA_FILE_ID, tendId)
            intent.putExtra(INTENT_EXTRA_FILE_EXT_TYPE, extType)
            intent.putExtra(INTENT_EXTRA_IS_DOWN_TYPE, isDown)
            return intent
        }
    }

    /**
     * tendId is used in the local folder path and in the download key for types 1 and 3, and in
     * the folder for any other type.
     */
    private var tendId: String? = null
    private var fileSize: Long? = null
    private var createPersonName: String? = null
    private var type: Int? = null//0:群文件｜　1:本地群文件
    /**
     * Holds the subscription from the latest startDownload call; onDestroy disposes it.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the last Status received; FileDownloadConsumer checks it before opening a file instead
     * of downloading it.
     */
    internal var downloadStatus: Status? = null
    private var localPath: String? = null
    private var fileDownUrl: String? = null
    private var url: String? = null
    private var isDown: Boolean = false
    private var extType: Int = 0
    private var downloadState: Int = 0 // 1 重新打开 2 下载 3 打开文件 4.转发消息,  当前 status 为成功
    /**
     * These relative folders are appended to FileIconUtils.getDownloadDir() in startDownload.
     */
    private var localDirPath: String? = null
    private var cloudDirPath: String? = null
    internal var fileName: String = ""
    private var sid: String = ""
    /**
     * Identifies the mission for every DownloadManager call and is sent in forwarded messages; it
     * stays empty when type matches no branch.
     */
    private var downloadKey: String = ""

    //转发分享数据
    private var cid = ""
    /**
     * chatType and cid are filled from a ForwardingResultEvent and read by sendForwardMessage;
     * chatType stays -1 until a result arrives.
     */
    private var chatType = -1
    /**
     * Attached in initData and detached in onDestroy.
     */
    private val mPresenter: DownloadFilePresenter by lazy {
        DownloadFilePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.disk_file_detail_activity
    }

    /**
     * The presenter must be attached before downloadFile is called below, and the key and folders
     * must be set before bindListeners lets the user start a download.
     */
    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        // A missing extra gives -1, which matches no branch below, so no key or folder is set.
        type = intent.getIntExtra(INTENT_EXTRA_FILE_CREATE_TYPE, -1)
        extType = intent.getIntExtra(INTENT_EXTRA_FILE_EXT_TYPE, 0)
        sid = intent.getStringExtra(INTENT_EXTRA_FILE_C_SID)
        tendId = intent.getStringExtra(INTENT_EXTRA_FILE_ID)
        // The default here is true, but createIntent always writes this extra, with false as its
        // own default.
        isDown = intent.getBooleanExtra(INTENT_EXTRA_IS_DOWN_TYPE, true)
        fileName = intent.getStringExtra(INTENT_EXTRA_FILE_NAME)
        // getLongExtra returns a primitive, so fileSize is non-null from here on and its null
        // checks pass.
        fileSize = intent.getLongExtra(INTENT_EXTRA_FILE_SIZE, 1)
        createPersonName = intent.getStringExtra(INTENT_EXTRA_FILE_CREATE_PERSON_NAME)
        when (type) {
            0 -> {
                // Example: user id "u1" and sid "s9" give "u1/s9/" on a "/" separator.
                cloudDirPath = AccountHelper.getUserId() + File.separator + sid + File.separator
                downloadKey = CipherUtils.getDownloadKey(sid, type = 0)
            }
            1 -> {
                findViewById<LinearLayout>(R.id.fileToOthersLL).visibility = View.GONE
                // Example: tendId "t", user "u1" and sid "s9" give "t/u1/s9/".
                localDirPath = tendId + File.separator + AccountHelper.getUserId()  + File.separator + sid + File.separator
                downloadKey = CipherUtils.getDownloadKey(sid, tendId, 1)
                if (!isDown) {
                    findViewById<LinearLayout>(R.id.fileDownLL).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.fileHelpLL).visibility = View.GONE
                }
            }
            3 -> {
                extType = intent.getIntExtra(INTENT_EXTRA_FILE_EXT_TYPE, 0)
                fileDownUrl = intent.getStringExtra(INTENT_EXTRA_FILE_C_DOWN_URL)
                downloadKey = CipherUtils.getDownloadKey(sid, tendId, 3)
                // extType 3 hides the download, forward and open rows; any other value shows all
                // three.
                if (extType != 3) {
                    findViewById<LinearLayout>(R.id.fileDownLL).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.fileToOthersLL).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.fileHelpLL).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.fileDownLL).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.fileToOthersLL).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.fileHelpLL).visibility = View.GONE
                }
            }
        }
        // The presenter lookup runs when the file is marked as downloaded, and always for type 0.
        if (isDown) {
            mPresenter.downloadFile(downloadKey)
        } else {
            if (type == 0) {//表示群文件
                mPresenter.downloadFile(downloadKey)
            }
        }
        bindFileInfo()
        bindListeners()
    }

    /**
     * Unregistering here matches the register in initData; disposing stops status delivery to a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPresenter.detachView()
        dispose(disposable)
    }

    //群文件改版按钮转发消息显示
    private fun showContactSelector() {
        // A fresh random code lets the event handler ignore results that other selectors send.
        requestCode = UUID.randomUUID().hashCode()
        val intent = ContactsSelectActivity.buildIntent(this, 1, 4, 1, requestCode)
        startActivity(intent)
    }

    private var requestCode: Int = 0

    /**
     * Runs on the main thread and acts only on results that carry the code from the latest
     * showContactSelector call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageDetialCountEvent(event: ForwardingResultEvent) {
        if (requestCode == event.selectCode) {
            val datas = event.list
            // Each pass reads the first entry, so the target comes from the first selected
            // contact; an empty list leaves cid, chatType and url unchanged.
            repeat(datas.size) {
                cid = datas[0].cid
                chatType = datas[0].chatType
                url = datas[0].url
            }
            // For type 3 the file must already exist at FileIconUtils.getFilePath(fileName); if it
            // does not, the user is told to download it first and no success toast is shown.
            if (type == 3) {
                val file = File(FileIconUtils.getFilePath(fileName))
                if (file.exists()) {
                    sendForwardMessage(cid)
                } else {
                    showToastById(R.string.contacts_share_down_file)
                    return
                }
            } else {
                sendForwardMessage(cid) //转发消息发送
            }
            if (fileSize != null) {
                val desc = getString(R.string.disk_file_forward_to_others)
                showToast2(desc)
            }
        }
    }

    /**
     * Types 0 and 1 use the folders built in initData; any other type uses tendId/userId/ under
     * the download dir.
     */
    private fun startDownload() {
        val url: String = when (type) {
            0 -> FileIconUtils.getDownloadDir() + cloudDirPath
            1 -> FileIconUtils.getDownloadDir() + localDirPath
            else -> FileIconUtils.getDownloadDir() + tendId + File.separator + AccountHelper.getUserId() + File.separator
        }
        // The statuses of the new mission are observed on the main thread so that
        // DownloadStatusConsumer can update the views.
        val dispose = DownloadManager.create(
                Mission(downloadKey, fileName, url)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(DownloadStatusConsumer(this@FileDetailActivity))
        disposable = dispose
    }

    /**
     * Progress icon runs resetScreenOrientation, the arc pauses, the help row opens the file and
     * the to-others row opens the contact selector.
     */
    private fun bindListeners() {
        findViewById<TitleBar>(R.id.mTitleBar).setBackListener(CloseClickListener())
        findViewById<ImageView>(R.id.fileDownProgressIv).setOnClickListener(FileDetailActionListener())
        findViewById<ArcProgressView>(R.id.mCProgressarcBar).setOnClickListener(DownloadStatusClickListener())
        findViewById<LinearLayout>(R.id.fileHelpLL).setOnClickListener(FileDetailOpenListener())
        findViewById<LinearLayout>(R.id.fileToOthersLL).setOnClickListener(FileDetailDeleteListener())
    }

    private fun bindFileInfo() {
        findViewById<TextView>(R.id.fileName).text = fileName
        // A null name leaves mAddresser as the layout defines it; an empty name hides it.
        if (createPersonName != null) {
            if (createPersonName!!.isNotEmpty()) {
                findViewById<TextView>(R.id.mAddresser).text = getString(R.string.disk_send_file_person, createPersonName)
            } else {
                findViewById<TextView>(R.id.mAddresser).visibility = View.GONE
            }
        }
        findViewById<TextView>(R.id.fileIcon).setBackgroundResource(FileIconUtils.getFileIconRes(fileName))
		// The byte count is shown through TextFormater.getDataSize.
		findViewById<TextView>(R.id.fileSize).text = if (fileSize != null) TextFormater.getDataSize(fileSize!!) else null
    }

    //开启下载任务
    private fun startDownloadTask() {
        // startDownload assigns disposable before the check below, and then DownloadManager.start
        // begins the mission; any error is only printed.
        startDownload()
        if (disposable != null) {
            DownloadManager.start(downloadKey).subscribe(NoOpConsumer, ErrorPrintConsumer)
        }
    }

    //暂停下载任务
    private fun stopDownloadTask() {
        // The result of the stop call is not observed.
        DownloadManager.stop(downloadKey).subscribe()
    }

    //转发消息发送
    private fun sendForwardMessage(cid: String) {
        // Sends the download key, name, size and sid to the chosen chat; nothing is sent without a
        // size.
        if (fileSize != null) {
            ChatMessageSender.sendCloudDiskFile(chatType, cid, downloadKey, fileName, fileSize!!, sid)
        }
    }

    /**
     * Each Status updates the view. Failed sets downloadState 1, so the next icon click restarts
     * the download. Normal and Downloading show the progress frame.
     */
    internal fun handleStatus(status: Status) {
        if (status is Succeed) {
            dismissLoading2()
            // In forward mode, success fetches the file and opens the contact selector instead of
            // updating the view.
            if (downloadState == 4) {
                DownloadManager.file(downloadKey).observeOn(AndroidSchedulers.mainThread()).subscribe(FileDetailSaveConsumer(this@FileDetailActivity))
                return
            }
            findViewById<TextView>(R.id.fileDownState).text = getString(R.string.chat_file_open)
            // State 3 lets a later icon click open the file, provided downloadStatus is Succeed.
            downloadState = 3
            findViewById<TextView>(R.id.fileDownState).setTextColor(Color.parseColor("#009EFF"))
            findViewById<FrameLayout>(R.id.mCloudDown).visibility = View.GONE
            findViewById<ImageView>(R.id.fileDownProgressIv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.fileDownProgressIv).setBackgroundResource(R.drawable.ic_cloud_fileinfo_downok)
            if (downloadState == 2) {
                mPresenter.downloadFile(downloadKey)
            }
        } else if (status is Normal) {
            findViewById<FrameLayout>(R.id.mCloudDown).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.fileDownProgressIv).visibility = View.GONE
            LogUtils.d("Normal")
        } else if (status is Waiting) {
            LogUtils.d("waiting")
        } else if (status is Downloading) {
            findViewById<FrameLayout>(R.id.mCloudDown).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.fileDownProgressIv).visibility = View.GONE
            LogUtils.d("Downloading")
        } else if (status is Suspend) {
            LogUtils.d("Suspend")
        } else if (status is Failed) {
            downloadState = 1
            findViewById<ImageView>(R.id.fileDownProgressIv).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.mCloudDown).visibility = View.GONE
            findViewById<TextView>(R.id.fileDownState).text = getString(R.string.disk_reconnect_down)
        }
    }

    /**
     * Example: 512 of 2048 bytes gives 0.25, which becomes 25 in the label followed by "%".
     * Nothing is updated while either size is zero, which also avoids dividing by zero.
     */
    private fun updateProgress(status: Status) {
        val downloadSize = status.downloadSize
        val totalSize = status.totalSize
        if (downloadSize > 0 && totalSize > 0) {
            val percent = (downloadSize * 1f / totalSize * 1.0).toFloat()
            LogUtils.d("percent=$percent")
            findViewById<TextView>(R.id.mCloudPercentTv).text = getString(R.string.disk_file_down_progress, (percent * 100).toInt()) + "%"
            // The arc gets raw byte counts, with the total set as its maximum.
            findViewById<ArcProgressView>(R.id.mCProgressarcBar).setProgress(status.downloadSize)
            findViewById<ArcProgressView>(R.id.mCProgressarcBar).setMax(status.totalSize.toInt())
        }
    }

    //包含开启下载任务和暂停下载任务。
    @SuppressLint("CheckResult")
    fun resetScreenOrientation() {
        // Asks DownloadManager whether a mission exists for the key; FileDownloadConsumer picks
        // among restart, pause, open and start.
        DownloadManager.isExists(downloadKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FileDownloadConsumer(this@FileDetailActivity))
    }

    //打开本地文件
    @SuppressLint("CheckResult")
    private fun isWindowTranslucent() {
        // Opens the downloaded file through ActivityOpenUtils.openWpsFile; errors are passed to
        // ShareErrorConsumer, which does nothing with them.
        DownloadManager.file(downloadKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FileOpenConsumer(this@FileDetailActivity), ShareErrorConsumer(this@FileDetailActivity))
    }

    /**
     * Presenter errors are only shown as a toast.
     */
    override fun showError(error: String) {
        showToast2(error)
    }

    /**
     * Only an existing path counts; in that case the view is marked as downloaded and set to state
     * 3.
     */
    override fun showDownloadUrl(result: String) {
        if (File(result).exists()) {
            localPath = result
            // State 2 forwards the file to the chosen chat as soon as its path is confirmed.
            if (downloadState == 2) {
                sendForwardMessage(cid) //转发消息发送
            }
            findViewById<TextView>(R.id.fileDownState).text = getString(R.string.chat_file_open)
            findViewById<ImageView>(R.id.fileDownProgressIv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.fileDownProgressIv).setBackgroundResource(R.drawable.ic_cloud_fileinfo_downok)
            findViewById<ArcProgressView>(R.id.mCProgressarcBar).visibility = View.GONE
            downloadState = 3
        }
    }

    //下载状态回调
    private inner class DownloadStatusConsumer(activity: FileDetailActivity) : Consumer<Status> {
        /**
         * The status is stored first, so any click handled after this sees the latest value.
         */
        override fun accept(status: Status) {
            downloadStatus = status
            handleStatus(status)
            updateProgress(status)
        }
    }

    private object NoOpConsumer : Consumer<Any> {
        override fun accept(t: Any) {
        }
    }

    private object ErrorPrintConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Only acts when downloadState is 2, by pausing the mission and hiding the progress frame.
     */
    private inner class DownloadStatusClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (downloadState == 2) {
                stopDownloadTask()
                findViewById<FrameLayout>(R.id.mCloudDown).visibility = View.GONE
            }
        }
    }

    //打開文件合成对象
    private inner class FileOpenConsumer(activity: FileDetailActivity) : Consumer<File> {
        override fun accept(file: File?) {
            // file!! throws if DownloadManager delivers null.
            ActivityOpenUtils.openWpsFile(this@FileDetailActivity, file = file!!, fileName = fileName)
        }
    }

    //打开文件出错
    private inner class ShareErrorConsumer(activity: FileDetailActivity) : Consumer<Throwable> {
        /**
         * Open failures are dropped without telling the user.
         */
        override fun accept(throwable: Throwable?) {
        }
    }

    //文件是否重复存在
    private inner class FileDownloadConsumer(activity: FileDetailActivity) : Consumer<Boolean> {
        /**
         * When a mission exists, the progress frame is shown and a failed download (state 1) is
         * restarted, otherwise the mission is paused. When no mission exists, a finished download
         * is opened, otherwise a new one starts.
         */
        override fun accept(t: Boolean) {
            if (t) {
                val downloadLayout = findViewById<FrameLayout>(R.id.mCloudDown)
                downloadLayout.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.fileDownProgressIv).visibility = View.GONE
                if (downloadState == 1) {
                    startDownloadTask()
                } else {
                    stopDownloadTask()
                }
            } else {
                if (downloadState == 3 && downloadStatus is Succeed) {
                    isWindowTranslucent()
                } else {
                    startDownloadTask()
                }
            }
        }
    }

    private inner class CloseClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            finish()
        }
    }

    private inner class FileDetailOpenListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Decides by the label text that handleStatus or showDownloadUrl set, so changing
            // those strings changes this check.
            if (findViewById<TextView>(R.id.fileDownState).text.toString() == getString(R.string.chat_file_open) || findViewById<TextView>(R.id.fileDownState).text.toString() == getString(R.string.disk_reconnect_down)) {
                isWindowTranslucent()
            } else {
                showToastById(R.string.disk_file_loading_try_again)
            }
        }
    }

    //转发给他人
    private inner class FileDetailDeleteListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The chosen contacts come back through onMessageDetialCountEvent.
            showContactSelector()
        }
    }

    private inner class FileDetailActionListener : View.OnClickListener {
        override fun onClick(v: View) {
            resetScreenOrientation()
        }
    }

    private inner class FileDetailSaveConsumer(activity: FileDetailActivity) : Consumer<java.io.File> {
        /**
         * The file is ignored; only the contact selector is opened.
         */
        override fun accept(file: java.io.File?) {
            showContactSelector()
        }
    }

}
