/*
 * Shows a personal, company or attachment cloud-disk file on screen and lets the user download it
 * or forward it to contacts. initData reads the extras that newIntent writes. It then uses
 * fileType to pick a local directory and a DownloadManager key, asks the presenter for a view URL
 * and finally builds the WebView. showMessage takes a URL and sends it to a PDF pager, the WebView
 * or an image view, based on the file extension. Downloads are keyed by downloadPath, and
 * handleStatus and updateStatus turn each Status into label, icon and progress changes. Forwarding
 * starts with a random requestCode, which the EventBus handler must match before it sends
 * anything.
 */
package com.calnovan.hio.ui.disk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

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
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.FileIconUtils
import com.calnovan.hio.common.utils.LogUtils.Logger
import com.calnovan.hio.event.ForwardingResultEvent
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.ui.contacts.ContactsSelectActivity
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import es.voghdev.pdfviewpager.library.util.FileUtil

import kotlinx.android.synthetic.main.disk_file_view_activity.*

import java.io.File
import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudFileViewActivity : BaseActivity(), NewFileNameView, DownloadFile.Listener {


    /**
     * Set to 4 when showDownloadUrl finds a local copy and to 1 after a failed download. It is
     * internal, so other classes in the module can read or change it.
     */
    internal var downloadState = 0

    /** PDF适配器 */
    private var pdfAdapter: PDFPagerAdapter? = null
    /**
     * Created in initWebView and then used by showMessage, onKeyDown and onDestroy. Reading it
     * before initWebView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mWebview: WebView
    /** 远程文件URL */
    private lateinit var fileUrl: String

    /** 企业云盘本地存储目录 tendId/UserID/文件ID/ */
    private var localDirPath: String? = null
    /** 个人私有云 本地存储目录 */
    private var userDirPath: String? = null
    /** 附件本地存储目录 tendId/文件ID */
    private var fileDirPath: String? = null
    /** 本地存储文件路径 */
    private var localFilePath: String? = null
    /** 文件ID  */
    private var fileId = ""

    /**
     * Created on first access, which is the attachView call in initData.
     */
    private val mPresenter by lazy { CloudFilePresenter3() }

    /** 文件下载的ID  */
    internal var downloadPath = ""

    /**
     * Holds the intent "type" extra. 0 is personal storage, 1 is company storage and 3 is an
     * attachment. Any other value leaves all three directory fields null.
     */
    private var fileType = 0

    /**
     * Only read in handleStatus. When it equals 5, a successful download opens the file instead of
     * updating the labels.
     */
    private var downloadStep = 0


    /** 文件名 */
    internal var fileName: String? = null
    /** 文件大小  */
    private var fileSize = 1L


    /**
     * Subscription from DownloadManager.create. It is disposed in onDestroy, and startDownloadOf
     * only starts the mission when it is non-null.
     */
    private var downloadDisposable: Disposable? = null

    internal var status: Status? = null


    /**
     * Contact id of the current forward target. It is overwritten for each selected contact, and
     * showDownloadUrl reads it when fileType is 2.
     */
    internal var forwardCid = ""

    private var forwardUrl: String? = null
    /** 文件链接 */
    private var fileDownUrl: String? = null


    private var filePreviewPath: String? = null

    /**
     * Extension that showMessage checks with isSupportedFile and compares with "gif" and "bmp" to
     * choose a viewer.
     */
    private var extendName: String? = null

    /**
     * Defaults to true when the extra is absent. In company mode, false hides the download and
     * share controls.
     */
    private var isDown: Boolean = false

    private var tendId: String? = null

    private var chatType = -1

    /**
     * Attachment mode only. A value of 3 hides the download, forward and share controls, and any
     * other value shows them.
     */
    private var extType = 0

    /**
     * Random value per contact selection, so only the ForwardingResultEvent answering this
     * screen's request is acted on.
     */
    private var requestCode = 0
    private lateinit var remotePDFViewPager: RemotePDFViewPager


    /**
     * Builds the WebView on applicationContext, configures zoom, caching and layout, adds it to
     * root and wires the click listeners. It runs last in initData, after the URL requests.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {

        // -1 is MATCH_PARENT for both width and height.
        val params = LinearLayout.LayoutParams(-1,-1)
        mWebview = WebView(applicationContext)
        //设置支持缩放
        mWebview.settings.setSupportZoom(true)
        mWebview.settings.setJavaScriptEnabled(true)
        mWebview.settings.setUseWideViewPort(true)
        mWebview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mWebview.settings.setLoadWithOverviewMode(true)
        mWebview.settings.displayZoomControls = false
        // A cached copy is used whenever one exists, even if it has expired, so reopening a file
        // can show stale content.
        mWebview.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        mWebview.settings.loadsImagesAutomatically = true
        mWebview.settings.loadWithOverviewMode = true
        mWebview.settings.useWideViewPort = true
        mWebview.settings.domStorageEnabled = true
        mWebview.settings.builtInZoomControls = true
        mWebview.layoutParams = params
        root.addView(mWebview)
        // setMixedContentMode exists from API 21. ALWAYS_ALLOW lets http resources load inside
        // https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebview.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }
        mWebview.webViewClient = LoadInPlaceWebViewClient()
        mWebview.webChromeClient = ProgressChromeClient()

        mTitlebar.setBackListener(CloseClickListener2(this))
        fileDownProgressIv.setOnClickListener(ActionClickListener(this))

        mShareFile.setOnClickListener(CloudFileDownloadClickListener(this))
        fileToOthersLL.setOnClickListener(CloudFileViewClickListener(this))
        mCProgressarcBar.setOnClickListener(CloudFileStatusClickListener(this))



    }

    /**
     * Loading the URL itself and returning true keeps link navigation inside this WebView. Each
     * hop then enters the history that onKeyDown walks back through.
     */
    inner class LoadInPlaceWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            view.loadUrl(url) //页面跳转时使用，此时view是WebView对象
            return true
        }
    }

    /**
     * WebChromeClient是辅助WebView处理JavaScript的对话框，网站图标，网站title，加载进度等
     */
    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The bar is hidden once the page reports 100.
            pro.progress = newProgress
            if (pro.progress >= 100) pro.visibility = View.GONE//加载完网页进度条消失
        }
    }



    /**
     * The pager gets this activity as its DownloadFile.Listener, so results come back through
     * onSuccess, onFailure and onProgressUpdate. The pager is not put on screen until onSuccess.
     */
    private fun loadPdfView() {
        remotePDFViewPager = RemotePDFViewPager(this, this.fileUrl, this)
        remotePDFViewPager.id = R.id.pdfViewPager
    }

    /**
     * Creates the mission first, so the let block only starts it when create returned a
     * subscription.
     */
    internal fun startDownloadOf() {
        createDownloadTask()
        downloadDisposable?.let {
            DownloadManager.start(downloadPath).subscribe()
        }
    }

    internal fun stopDownloadOf() {
        DownloadManager.stop(downloadPath).subscribe()
    }


    @SuppressLint("CheckResult")
    internal fun startContactSelect() {
        // The hash of a random UUID makes a collision with another screen's selection code
        // unlikely.
        requestCode = UUID.randomUUID().hashCode()
        startActivity(ContactsSelectActivity.buildIntent(this, 1,
                4, 1, requestCode))
    }


    /**
     * The save directory depends on fileType: 0 appends the user/file directory, 1 appends the
     * tenant/user/file directory, and anything else appends the attachment directory plus a
     * separator.
     */
    private fun createDownloadTask() {
        // 文件保存地址
        val filePath = when (fileType) {
            // userDirPath and localDirPath already end with a separator. fileDirPath does not, so
            // the else branch adds one. For example, tendId "t1" and fileId "f9" give base +
            // "t1/f9/".
            0 -> FileIconUtils.getBasePath() + userDirPath
            1 -> FileIconUtils.getBasePath() + localDirPath
            else -> FileIconUtils.getBasePath() + fileDirPath + File.separator
        }
        // A null fileName falls back to "cs". Status emissions are moved to the main thread
        // because the consumer is built around this activity.
        downloadDisposable = DownloadManager.create(Mission(downloadPath, fileName
                ?: "cs", filePath))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FileViewStatusConsumer<Any>(this))

    }

    /**
     * Overridden as public so it can be called from outside the activity hierarchy. The behaviour
     * is the base implementation.
     */
    public override fun showToast(message: String) {
        super.showToast(message)
    }

    override fun getLayoutId(): Int {
        return R.layout.disk_file_view_activity
    }

    /**
     * Attaches the presenter and registers for events before reading extras. It then sets paths,
     * keys and URL requests by fileType, queries the download state, and builds the WebView last.
     */
    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        fileId = intent.getStringExtra("fileId")
        // fileSize stays 1 if the extra is missing.
        fileSize = intent.getLongExtra("file_size", fileSize)
        fileName = intent.getStringExtra("file_name")
        fileDownUrl = intent.getStringExtra("fileDownUrl")
        tendId = intent.getStringExtra("tendId")
        extendName = intent.getStringExtra("extendName")
        isDown = intent.getBooleanExtra("isDown", true)

        fileType = intent.getIntExtra("type", 0)
        // bmp files are shown in the image view rather than the WebView, so the WebView progress
        // bar is hidden up front.
        if (extendName == "bmp"){
            pro.visibility = View.GONE
        }
        when (fileType) {
            0 -> {
                // 用户私有 UserID/文件ID/
                userDirPath = AccountHelper.getUserId() + File.separator + fileId + File.separator
                downloadPath = CipherUtils.getDownloadKey(fileId, type = 0)
                mPresenter.loadFileViewUrl(fileId)
            }
            1 -> {
                downloadPath = CipherUtils.getDownloadKey(fileId, tendId, 1)
                // 获取Url
                mPresenter.loadCompanyFileViewUrl(fileId, tendId)
                // 本地存储地址
                localDirPath = tendId + File.separator + AccountHelper.getUserId() + File.separator + fileId + File.separator
                // Company files cannot be forwarded to others from this screen.
                fileToOthersLL.visibility = View.GONE
                if (!isDown){
                    fileDownLL.visibility = View.GONE
                    mShareFile.visibility = View.GONE
                }

            }
            3 -> {
                filePreviewPath = intent.getStringExtra("filePreviewPath")
                extType = intent.getIntExtra("extType", 0)
                // Unlike the other two paths, this one has no trailing separator.
                // createDownloadTask adds it.
                fileDirPath = tendId + File.separator + fileId
                if (extType != 3) {
                    showDownIcon()
                }else{
                    hideDownIcon()
                }
                downloadPath = CipherUtils.getDownloadKey(fileId, tendId, 3)
                // A null or empty tendId falls back to the attachment-only URL request.
                if (!TextUtils.isEmpty(tendId)) {
                    mPresenter.loadAttachmentAndTendIdViewUrl(fileId, tendId.toString())
                } else {
                    mPresenter.loadAttachmentViewUrl(fileId)
                }
            }
            else -> {
            }
        }


        dismissLoading2()
        // 显示文件下载状态
        when (fileType) {
            // Only personal and company files query their download state here. Attachments query
            // it after a successful download in handleStatus.
            0 -> {
                mPresenter.loadPersonDownFileResult()
            }
            1 -> {
                localDirPath?.let {
                    mPresenter.loadDownFileResult(it)
                }
            }
            else -> {
            }
        }
        initWebView()

    }

    private fun hideDownIcon() {
        fileToOthersLL.visibility = View.GONE
        fileDownLL.visibility = View.GONE
        mShareFile.visibility = View.GONE
    }

    private fun showDownIcon() {
        fileDownLL.visibility = View.VISIBLE
        fileToOthersLL.visibility = View.VISIBLE
        mShareFile.visibility = View.VISIBLE
    }


    // 收到已下载文件的本地路径

    override fun showDownloadUrl(result: String) {
        // Nothing changes unless a file exists at the given path. When one does, the UI switches
        // to its downloaded look and downloadState becomes 4.
        val file = File(result)
        if (file.exists()) {
            localFilePath = result
            if(fileType == 2) {
                sendFileMessage(forwardCid)
            }
            fileDownState.text = getString(R.string.disk_down_ok)
            fileDownProgressIv.visibility = View.VISIBLE
            fileDownState.setTextColor(Color.parseColor("#009EFF"))
            fileDownProgressIv.setBackgroundResource(R.drawable.ic_cloud_fileinfo_downok)
            mCProgressarcBar.visibility = View.GONE
            downloadState = 4

            Logger.log("result=" + result)
        }
    }

    /**
     * An extension that is present but not supported goes to the PDF pager. gif is wrapped in an
     * HTML img tag, with fileUrl as the base URL. bmp is loaded into the image view. Every other
     * extension, including a null one, is loaded directly in the WebView.
     */
    override fun showMessage(url: String) {
        fileUrl = url

        if( extendName != null && !FileIconUtils.isSupportedFile(extendName!!)){
            pdfViewPager.visibility = View.VISIBLE
            mWebview.visibility = View.GONE
            mImageShow.visibility = View.GONE
            loadPdfView()
        }else{
            when(extendName){
                "gif" -> {
                    //特殊处理Gif图
                    mWebview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    // fileUrl is placed unescaped inside the src attribute.
                    val html = "<HTML><Div align=\"center\" margin=\"0px\">" +
                            "<IMG src=\"" + fileUrl + "\" margin=\"0px\"/></Div>"
                    mWebview.loadDataWithBaseURL(fileUrl, html, "text/html", "utf-8", null)
                    return
                }
                "bmp" -> {
                    mImageShow.visibility = View.VISIBLE
                    mWebview.visibility = View.GONE
                    AvatarLoader.load(this, mImageShow, fileUrl)
                    return
                }
            }
            // 直接加载显示
            mWebview.loadUrl(fileUrl)
        }
    }


    /**
     * Disposes the subscription, unregisters from EventBus, detaches the presenter and closes the
     * PDF adapter. The WebView is detached from its parent before it is stopped, cleared and
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        downloadDisposable?.dispose()
        EventBus.getDefault().unregister(this)
        mPresenter.detachView()
        pdfAdapter?.close()
        //释放资源
        if (mWebview.parent != null) {
            (mWebview.parent as ViewGroup).removeView(mWebview)
        }
        mWebview.stopLoading()
        mWebview.settings.setJavaScriptEnabled(false)
        mWebview.clearHistory()
        mWebview.clearView()
        mWebview.removeAllViews()
        mWebview.destroy()

    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key walks the WebView history first and only reaches the default handling when
        // there is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    // 选择联系人后转发文件
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onMessageViewCountEvent(event: ForwardingResultEvent) {
        // Events carrying another selection code are ignored.
        if (requestCode == event.selectCode) {
            // Each iteration reads the current element of the list, so each pass sends to one
            // selected contact and the count of sends equals the list size.
            event.list.forEach {
                forwardCid = it.cid
                chatType = it.chatType
                forwardUrl = it.url
                if (fileType == 3) {
                    // For attachments, the existence of the downloaded file is checked first, and
                    // the result is handled by CloudFileViewPermissionListener. Other types send
                    // right away.
                    DownloadManager.isExists(downloadPath).observeOn(AndroidSchedulers.mainThread()).subscribe(CloudFileViewPermissionListener<Any>(this))
                } else {
                    sendFileMessage(forwardCid)
                }
            }
            // Shown once after the loop, whatever each send returned.
            showToast(getString(R.string.disk_file_forward_to_others))
        }
    }

    /**
     * Sends nothing when fileName is null, and uses the chatType stored by the last selected
     * contact.
     */
    internal fun sendFileMessage(forwardCid: String) {
        fileName?.let {
            ChatMessageSender.sendCloudDiskFile(chatType, forwardCid, downloadPath, it, fileSize, fileId)
        }
    }

    /** Shows the given text in the download state label. */
    internal fun updateDownloadPercent(resId: Int) {
        fileDownState.text = getString(resId)
    }

    /**
     * Succeed with downloadStep 5 opens the downloaded file and returns. Otherwise it shows the
     * done state, and attachments also query the download result by user id. Normal shows a
     * loading dialog. Failed sets downloadState to 1 and offers a reconnect.
     */
    internal fun handleStatus(status: Status) {
        when (status) {
            is Succeed -> {
                dismissLoading2()
                if (downloadStep == 5) {
                    DownloadManager.file(downloadPath)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CloudFileOpenConsumer2(this))
                    return
                }
                fileDownState.text = getString(R.string.disk_down_ok)
                fileDownState.setTextColor(Color.parseColor("#009EFF"))
                mCloudDown.visibility = View.GONE
                fileDownProgressIv.visibility = View.VISIBLE
                fileDownProgressIv.setBackgroundResource(R.drawable.ic_cloud_fileinfo_downok)
                if (fileType == 3) {
                    mPresenter.loadDownFileResult(AccountHelper.getUserId().orEmpty())
                } else {
                    showToast(getString(R.string.disk_down_ok))
                }
            }
            is Normal -> {
                showLoadingDialog()
                mCloudDown.visibility = View.VISIBLE
                fileDownProgressIv.visibility = View.GONE
                Logger.log("Normal")
            }
            is Waiting -> {
                dismissLoading2()
                Logger.log("waiting")
            }
            is Downloading -> {
                mCloudDown.visibility = View.VISIBLE
                fileDownProgressIv.visibility = View.GONE
                Logger.log("Downloading")
            }
            is Suspend -> {
                Logger.log("Suspend")
            }
            is Failed -> {
                dismissLoading2()
                showToast(getString(R.string.em_error_403))
                downloadState = 1
                fileDownProgressIv.visibility = View.VISIBLE
                mCloudDown.visibility = View.GONE
                fileDownState.text = getString(R.string.disk_reconnect_down)
            }
        }
    }

    internal fun updateStatus(status: Status) {
        // Both sizes must be positive, so a zero total never reaches the division. For example,
        // 512 of 2048 bytes gives 0.25, which is shown as 25%.
        if (status.getDownloadSize() > 0 && status.getTotalSize() > 0) {
            val percent = status.getDownloadSize().toFloat() / status.getTotalSize()
            Logger.log("percent=" + percent)
            mCloudPercentTv.text = getString(R.string.disk_file_down_progress, (percent * 100).toInt()) + "%"
            mCProgressarcBar.setProgress(status.getDownloadSize())
            mCProgressarcBar.setMax(status.getTotalSize().toInt())
        }
    }

    /**
     * Clears every child of root, including the WebView and the layout's own views, and then adds
     * the pager with width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT).
     */
    fun resetScreenOrientation() {
        root.removeAllViewsInLayout()
        root.addView(remotePDFViewPager,-1,-2)
    }

    override fun onSuccess(url: String?, destinationPath: String?) {
        // The adapter opens the file named by the last segment of the URL.
        pdfAdapter = es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url))
        remotePDFViewPager.adapter = pdfAdapter
        resetScreenOrientation()
    }

    /**
     * Only the progress bar is hidden, so the screen stays as it was.
     */
    override fun onFailure(e: Exception?) {
        pro.visibility = View.GONE
    }

    override fun onProgressUpdate(currentBytes: Int, totalBytes: Int) {
        // For example, 300 of 1200 bytes gives 25.0, which becomes 25. At 100 or more, the bar is
        // hidden and network images are unblocked.
        val percent = currentBytes.toFloat() / totalBytes.toFloat() * 100
        val percentInt = percent.toInt()
        Logger.log("进度${percentInt}")
        if (percentInt >= 100) {
            pro.visibility = View.GONE
            mWebview.settings.blockNetworkImage = false;
        } else {
            pro.visibility = View.VISIBLE
            pro.progress = percentInt
        }

    }


    companion object {

        /**
         * Writes the same extra keys that initData reads. isDown defaults to false here, so the
         * true default in initData only applies to intents built elsewhere.
         */
        fun newIntent(context: Context, fileId: String, type: Int? = null,
                      fileName: String? = null, fileSize: Long? = null, fileDownUrl: String? = null,
                      filePreviewPath: String? = null, tendId: String? = null, extType: Int = 0,
                      extendName: String? = null, isDown: Boolean = false): Intent {
            return Intent(context, CloudFileViewActivity::class.java).apply {
                putExtra("fileId", fileId)
                putExtra("type", type)
                putExtra("file_size", fileSize)
                putExtra("file_name", fileName)
                putExtra("fileDownUrl", fileDownUrl)
                putExtra("filePreviewPath", filePreviewPath)
                putExtra("tendId", tendId)
                putExtra("extType", extType)
                putExtra("extendName", extendName)
                putExtra("isDown", isDown)
            }
        }
    }

}
