/*
 * Shows one contract file's details and drives its download, opening, sharing and cancelling.
 * initData reads the id from the intent, binds views, wires the click listeners and asks the
 * presenter to fetch the detail, and the presenter answers through the DownloadView callbacks.
 * showData stores the detail, fills a header and refreshes the image list that the adapter shares,
 * then subscribes to the file's download state. showErrorCode instead swaps the action controls
 * for a back-home button and an error view. A login started on expiry reports back through
 * onActivityResult, which either fetches again or closes the screen.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.view.RxView
import com.calnovan.park.base.download.core.DownloadState
import com.calnovan.park.base.download.core.InitialState
import com.calnovan.park.base.mission.ApiClient
import com.calnovan.hio.common.download.helper.dispose
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.FileOpener
import com.calnovan.park.base.utils.ImageRequestManager
import com.calnovan.park.share.ShareConfig
import com.calnovan.park.share.ShareDialog
import com.calnovan.park.xinzhou.ui.SharePlatformListener
import com.calnovan.park.xinzhou.download.contract.ContractsDetailData as DownloadTask
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/download/detail")
class DownloadFileDetailActivity : BaseActivity(), DownloadView {

    private lateinit var imageBack: ImageView
    private lateinit var tvCancelDownload: TextView
    private lateinit var imageMore: ImageView
    private lateinit var tvShareBtn: TextView
    private lateinit var imageDownBtn: ImageView
    private lateinit var progressDownload: ProgressBar
    private lateinit var downloadContainer: RelativeLayout
    private lateinit var tvDownBtn: TextView
    private lateinit var imageRecyclerView: RecyclerView
    private lateinit var tvOpenFile: TextView
    private lateinit var tvBackHome: TextView
    /**
     * Set only after the intent check in initData passes, so reading it before then throws an
     * uninitialised-property exception.
     */
    internal lateinit var childContractsId: String

    /**
     * Holds the last detail given to showData; setLoading and each action method below do nothing
     * while it is still null.
     */
    internal var contractsDetail: DownloadTask? = null
    private var subscription: Disposable? = null
    private var headerView: View? = null
    private var errorView: View? = null
    private val imageUrls = mutableListOf<String>()
    /**
     * Starts as an InitialState wrapping a fresh DownloadState and is overwritten by every state
     * that the subscription made in setLoading emits.
     */
    internal var downloadState: DownloadState = InitialState(DownloadState())

    override fun initData() {
        super.initData()

        // The presenter is attached before the intent check, so the detachView in onDestroy still
        // pairs with it when the activity finishes early.
        mPresenter.attachView(this)

        val stringExtra = intent.getStringExtra("DOWNLOAD_CONTRACTS_PARAMS_ID")
        // Without an id there is nothing to fetch, so the screen closes before any view is bound
        // or listener set.
        if (stringExtra.isNullOrEmpty()) {
            finish()
            return
        }
        childContractsId = stringExtra

        bindViews()
        initListeners()

        mPresenter.downloadChildContracts(childContractsId)

    }

    override fun getLayoutId(): Int {
        return R.layout.download_activity_download_file_detail
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showErrorCode(code: Int, msg: String) {
        // On error, every action control is hidden and only the back-home button stays visible.
        tvShareBtn.visibility = View.GONE
        downloadContainer.visibility = View.GONE
        tvDownBtn.visibility = View.GONE
        imageMore.visibility = View.GONE
        tvBackHome.visibility = View.VISIBLE

        // The error view is inflated once and reused, so repeated errors only update its message
        // text.
        if (errorView == null) {
            errorView = LayoutInflater.from(imageRecyclerView.context)
                .inflate(R.layout.layout_net_error_native_view, imageRecyclerView, false)
        }
        // The error view becomes the adapter's empty view until showData replaces it with the
        // empty-cover layout.
        adapter.emptyView = errorView
        errorView?.findViewById<TextView>(R.id.tvErrorMsg)?.text = msg
    }

    override fun setLoading(loading: Boolean) {
        // cleared by the subscriber once the first state has arrived
        var isRefresh = loading
        contractsDetail?.let {
            if (isRefresh) {
                // Only a refresh request disposes the previous state subscription before a new one
                // replaces it.
                subscription?.dispose()
            }
            // A missing file URL is passed as an empty string, and nothing is subscribed while
            // contractsDetail is null, as before the first showData.
            subscription = ApiClient.instance.create(childContractsId, it.fileInfo?.fileUrl ?: "")
                .subscribe {
                    downloadState = it
                    isRefresh = false
                }
        }
    }

    override fun showEmpty() {
        showLoadingDialog()
    }

    override fun showData(data: DownloadTask) {
        contractsDetail = data

        tvBackHome.visibility = View.GONE

        if (headerView == null) {
            headerView = LayoutInflater.from(imageRecyclerView.context)
                .inflate(
                    R.layout.download_recycler_contracts_detail_header,
                    imageRecyclerView, false
                )
            // The header is added only once, so later calls to showData rewrite its texts instead
            // of stacking headers.
            adapter.addHeaderView(headerView)
        }

        headerView?.findViewById<TextView>(R.id.text_view_file_name)?.text = data.title
        headerView?.findViewById<TextView>(R.id.text_view_file_format)?.text = resources.getString(
            R.string.download_contract_file_format,
            data.fileInfo?.format()
        )
        headerView?.findViewById<TextView>(R.id.text_view_file_size)?.text = resources.getString(
            R.string.download_contract_file_size,
            CipherUtils.formatFileSize(data.fileInfo?.fileSize)
        )

        // This replaces any error view left by showErrorCode, so an empty image list now shows the
        // empty-cover layout.
        adapter.setEmptyView(
            R.layout.download_recycler_empty_contracts_cover_image,
            imageRecyclerView
        )
        imageUrls.clear()
        // Images without a URL stay in the list as empty strings, which keeps one row per entry of
        // imageList.
        imageUrls.addAll((data.imageList ?: emptyList()).map { it.url ?: "" })
        adapter.notifyDataSetChanged()

        // The download-state subscription starts only after contractsDetail is set, because
        // setLoading reads the file URL from it.
        setLoading(false)

    }

    private lateinit var adapter: ImageAdapter

    /**
     * Shows each image URL at the width of its ImageView, with the height scaled to keep the
     * image's aspect ratio. The backing list is the activity's imageUrls.
     */
    inner class ImageAdapter(@LayoutRes layoutResId: Int, imageList: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, imageList) {

        internal val activity: DownloadFileDetailActivity
            get() = this@DownloadFileDetailActivity

        override fun convert(helper: BaseViewHolder, item: String) {
            val imageView = helper.getView<ImageView>(R.id.image_view_detail)
            // The view is tagged with the URL it is now bound to, so a load that completes after
            // the view was recycled for another URL can be recognised.
            imageView.setTag(R.id.image_view_detail, item)
            val viewTarget = object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // A late result for a view that has since been rebound to a different URL is
                    // dropped here.
                    if (imageView.getTag(R.id.image_view_detail) != item) return
                    val intrinsicWidth = resource.intrinsicWidth
                    val intrinsicHeight = resource.intrinsicHeight
                    val imageWidth = imageView.width

                    var imageHeight = intrinsicHeight
                    // The height is scaled by the view width over the image width. For example, a
                    // 1000×2000 image in a 500-pixel-wide view gets a height of 2000×500/1000 =
                    // 1000. When the widths match, the intrinsic height is kept.
                    if (intrinsicWidth != imageWidth) {
                        imageHeight = (intrinsicHeight * imageWidth * 1.0f / intrinsicWidth).toInt()
                    }

                    val layoutParams = imageView.layoutParams
                    layoutParams.height = imageHeight
                    imageView.layoutParams = layoutParams

                    imageView.setImageDrawable(resource)
                }
            }
            // Loading into a SimpleTarget instead of the ImageView lets the height be set before
            // the drawable is shown.
            ImageRequestManager.with(mContext)
                .load(item)
                .into(viewTarget)
        }
    }

    /**
     * The Disposable from the download button's click stream is not kept. That stream passes at
     * most one click per second and delivers it on the main thread.
     */
    @SuppressLint("CheckResult")
    private fun initListeners() {
        imageBack.setOnClickListener(DetailFinishClickListener(this))
        imageMore.setOnClickListener(DetailEditClickListener(this))
        tvShareBtn.setOnClickListener(DetailPayClickListener(this))
        tvBackHome.setOnClickListener(DetailHomeClickListener(this))

        //下载
        RxView.clicks(imageDownBtn)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DetailStatusConsumer(this))
        tvCancelDownload.setOnClickListener(DownloadDeleteClickListener(this))
        tvDownBtn.setOnClickListener(DownloadFileActionClickListener(this))//再下载
        tvOpenFile.setOnClickListener { openContract() }//打开文件
    }

    /**
     * Starts a download of the current file's URL through ApiClient, passing the activity; a
     * missing URL becomes an empty string.
     */
    internal fun downloadContract() {
        contractsDetail?.let {
            ApiClient.instance.download(this@DownloadFileDetailActivity, it.fileInfo?.fileUrl ?: "")
        }
    }

    /** Opens the file, downloaded first unless it is already on disk, as the download centre's rows open theirs. */
    internal fun openContract() {
        // If the download fails, the download_file_please toast is shown instead of opening
        // anything.
        contractsDetail?.let {
            ApiClient.instance.downloadFile(it.fileInfo?.fileUrl ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ file -> FileOpener.openFile(this, file.path) }, { showToastById(R.string.download_file_please) })
        }
    }

    internal fun shareContract() {
        contractsDetail?.let {
            val shareInfo = it.shareInfo
            // The title and share URL are written to the shared ShareConfig before the dialog is
            // shown, with missing values stored as empty strings.
            ShareConfig.title = it.title ?: ""
            ShareConfig.url = shareInfo?.shareUrl ?: ""
            ShareDialog.newInstance().setListener(SharePlatformListener(this)).show(supportFragmentManager, "")
        }
    }

    internal fun cancelDownloadContract() {
        contractsDetail?.let {
            // Deletion is keyed by the file URL, the same key used for the state subscription and
            // the download.
            ApiClient.instance.delete(it.fileInfo?.fileUrl ?: "")
        }
    }

    private fun bindViews() {
        imageBack = findViewById(R.id.image_view_back)
        imageMore = findViewById(R.id.image_view_share)
        tvCancelDownload = findViewById(R.id.text_view_cancel_down)
        tvShareBtn = findViewById(R.id.text_view_share)
        imageDownBtn = findViewById(R.id.image_view_download_btn)
        progressDownload = findViewById(R.id.progress_download)
        downloadContainer = findViewById(R.id.rl_download_container)
        tvDownBtn = findViewById(R.id.text_view_down_btn)
        imageRecyclerView = findViewById(R.id.recycler_view_image)
        tvOpenFile = findViewById(R.id.text_view_open_file)
        tvBackHome = findViewById(R.id.text_view_back_home)

        imageRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter wraps imageUrls itself, so showData only refills that list and calls
        // notifyDataSetChanged. initData binds views before fetching, so the adapter exists before
        // the first showData.
        adapter = ImageAdapter(
            R.layout.download_recycler_item_image_detail,
            imageUrls
        )
        imageRecyclerView.adapter = adapter
    }

    /**
     * Disposing stops the subscription from writing downloadState once the screen is gone.
     */
    private fun unsubscribeDownloadState() {
        dispose(subscription)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        unsubscribeDownloadState()
    }

    /**
     * The presenter is created on first use, which is the attachView call in initData.
     */
    private val mPresenter: ChildContractsPresenter by lazy {
        ChildContractsPresenter()
    }

    internal val presenter: ChildContractsPresenter
        get() = mPresenter

    /**
     * This request code ties the login result handled in onActivityResult to the navigation
     * started by showLoginExpired.
     */
    private val loginRequestCode = 111

    /**
     * Opens login for a result and adds an extra marking it as started for a result, so
     * onActivityResult can fetch again or close the screen.
     */
    override fun showLoginExpired() {
        ARouter.getInstance()
            .build("/hio/login")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .withString("LOGIN_ACTIVITY_START_FOR_RESULT", "OK")
            .navigation(this@DownloadFileDetailActivity, loginRequestCode)
    }

    /**
     * Unlike showLoginExpired, this passes no request code, so no result comes back to
     * onActivityResult.
     */
    override fun showRelogin() {
        ARouter.getInstance()
            .build("/hio/login")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(this@DownloadFileDetailActivity)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only the login request is handled here: success repeats the fetch for
            // childContractsId, and any other result shows a toast and closes the screen.
            loginRequestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        mPresenter.downloadChildContracts(childContractsId)
                    }
                    else -> {
                        showToastById(R.string.download_please_login)
                        finish()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
