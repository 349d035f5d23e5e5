/*
 * Shows image messages full-screen in a swipeable pager. initData resolves the opened message from
 * the id in the intent, then LoadMessagesTask fetches image messages for it off the main thread;
 * when they arrive, the opened message's index is found and the pager is built at that page. Each
 * page selection pauses any pending download, finds the page's zoomable view, and either decodes
 * the local file at once or shows the thumbnail with a loading overlay while the attachment
 * downloads. currentMessage, zoomImageView and downloadTaskId are shared state that every page
 * change updates, and onDestroy releases the pager, the load task and the download.
 */
package com.calnovan.hio.ui.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewCompat
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.liulishuo.filedownloader.FileDownloader
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ImageUtils2
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.attachment.ImageAttachment
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.widget.dialog.DialogWatchPictureFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.widget.zoomimage.BaseZoomableImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.chat_watch_picture_activity.*
import java.io.File
import java.lang.ref.WeakReference

class WatchPictureActivity : BaseActivity(), DialogWatchPictureFragment.OnItemClickListener {

    /**
     * Page the pager opens at; stays 0 when the opened message isn't in the loaded list.
     */
    internal var currentIndex: Int = 0
    private var currentMessage: IMMessage? = null
    private var pagerAdapter: PagerAdapter? = null
    /**
     * Zoomable view of the selected page, replaced by loadPageView; it can be null, so every use
     * goes through ?.
     */
    internal var zoomImageView: BaseZoomableImageView? = null

    override fun onCancelClick() {
    }

    /**
     * The bitmap save runs on an io thread, and its result or error is handled on the main thread
     * by the two consumers.
     */
    override fun onSaveClick() {
        Observable.create(BitmapSaveEmitter(this@WatchPictureActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveImageResultConsumer(this@WatchPictureActivity), SaveImageErrorConsumer(this@WatchPictureActivity))
    }

    /**
     * Filled once by onMessagesLoaded; pager positions index into it.
     */
    internal val imageMsgList = ArrayList<IMMessage>()
    private var loadTask: AsyncTask<String, Void, List<IMMessage>>? = null

    /**
     * Id of the running attachment download, or -1 when there is none; it is kept so a page change
     * or onDestroy can pause it.
     */
    internal var downloadTaskId: Int = -1
    internal var loaded: Boolean = false

    override fun getLayoutId(): Int = R.layout.chat_watch_picture_activity

    private fun setupPager() {
        pagerAdapter = WatchPicturePagerAdapter(this@WatchPictureActivity)
        mPictureViewPager.adapter = pagerAdapter
        mPictureViewPager.offscreenPageLimit = 2
        mPictureViewPager.currentItem = currentIndex
        mPictureViewPager.offscreenPageLimit = 1
        mPictureViewPager.addOnPageChangeListener(WatchPicturePageListener(this))
    }

    /**
     * Order matters: the list must be filled before locateCurrentIndex searches it, and
     * currentIndex must be set before setupPager hands it to the pager.
     */
    private fun onMessagesLoaded(messages: List<IMMessage>) {
        imageMsgList.addAll(messages)
        locateCurrentIndex()
        setupPager()
    }

    override fun initData() {
        super.initData()
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // A missing id and an id with no stored message both end in a toast and finish, so the
        // load task only starts with a non-null currentMessage.
        val imMessageId = intent.getStringExtra("INTENT_EXTRA_IMAGE")
        if (imMessageId != null) {
            currentMessage = RLMMessageHelper.getInstance().getIMMessageById(imMessageId)
            if (currentMessage == null) {
                showToastById(R.string.chat_image_not_exits)
                finish()
            } else {
                loadTask = LoadMessagesTask(this).execute(imMessageId)
            }
        } else {
            showToastById(R.string.chat_image_not_exits)
            finish()
        }
    }

    /**
     * The activity is held only weakly, so a pending task does not keep it alive; the cast in
     * onPostExecute requires it to be a WatchPictureActivity.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadMessagesTask(activity: Activity) : AsyncTask<String, Void, List<IMMessage>>() {

        private val activityRef: WeakReference<Activity> = WeakReference(activity)

        override fun doInBackground(vararg params: String): List<IMMessage>? {
            val id = params[0]
            val imageMsgList = RLMMessageHelper.getInstance().getMessageListByType(id, MsgTypeEnum.IMAGE.value, Int.MAX_VALUE)
            // A cancelled task returns null instead of the list, and onPostExecute ignores null.
            if (isCancelled) {
                return null
            }
            return imageMsgList
        }

        override fun onPostExecute(result: List<IMMessage>?) {
            super.onPostExecute(result)
            // Nothing happens if the query was cancelled or the activity has already been
            // collected.
            if (result != null && activityRef.get() != null) {
                val activity = activityRef.get() as WatchPictureActivity
                activity.onMessagesLoaded(result)
            }
        }

    }

    private fun locateCurrentIndex() {
        val msg = currentMessage
        if (msg != null) {
            // The return exits locateCurrentIndex itself, so the first match wins; with a match at
            // index 3 of 5, currentIndex becomes 3 and index 4 is never checked.
            imageMsgList.forEachIndexed { index, message ->
                if (message.isTheSame(msg)) {
                    currentIndex = index
                    return
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases, in turn, the pager's adapter, the pending message query and any running
        // download, and resets the id to the -1 sentinel.
        mPictureViewPager.adapter = null
        loadTask?.cancel(true)
        if (downloadTaskId != -1) {
            FileDownloader.getImpl().pause(downloadTaskId)
            downloadTaskId = -1
        }
        super.onDestroy()
    }

    /**
     * Returns the error placeholder drawable id, which, like isWindowTranslucent(), is used when
     * an image can't be shown.
     */
    private val resetScreenOrientation: Int
        get() {
            return R.drawable.ic_image_error_default
        }

    private fun isWindowTranslucent(): Int {
        return R.drawable.ic_image_error_default
    }

    /**
     * A local file is shown straight away; otherwise the thumbnail and overlay appear and a
     * download starts. currentMessage is set in both branches, so showWatchDialog acts on this
     * message.
     */
    private fun loadMessage(message: IMMessage) {
        if (isLocalImageReady(message)) {
            currentMessage = message
            onMessageReady(message)
        } else {
            showLoading(message)
            currentMessage = message
            downloadTaskId = ChatMessageSender.downloadAttachment(message, WatchPictureDownloadListener(this, message, message))
        }
    }

    /**
     * Unlike hasLocalFile, this accepts a missing or non-image attachment and returns false for
     * it.
     */
    private fun isLocalImageReady(message: IMMessage): Boolean {
        val attachment = message.attachment
        if (attachment != null && attachment is ImageAttachment) {
            val imageAttach = attachment
            val localPath = imageAttach.localUrl
            if (!TextUtils.isEmpty(localPath)) {
                return File(localPath).exists()
            }
        }
        return false
    }

    /**
     * Requires an ImageAttachment, since the cast fails for any other type; it is true only when
     * localUrl is non-empty and that file exists.
     */
    internal fun hasLocalFile(message: IMMessage): Boolean {
        val imageAttachment = message.attachment as ImageAttachment
        val localPath = imageAttachment.localUrl
        return if (TextUtils.isEmpty(localPath)) {
            false
        } else {
            File(localPath).exists()
        }
    }

    internal fun loadImage(message: IMMessage) {
        if (message.attachment == null) {
            return
        }
        // The thumbnail wins: when both paths are set, only the thumbnail is decoded, and when
        // neither yields a bitmap the error placeholder is shown.
        val thumbnailPath = (message.attachment as ImageAttachment).thumbnailLocalPath
        val imagePath = (message.attachment as ImageAttachment).localUrl
        var bitmap: Bitmap? = null
        if (!TextUtils.isEmpty(thumbnailPath)) {
            bitmap = ImageUtils2.decodeBitmap(thumbnailPath)
            val rotateBitmap = ImageUtils2.rotateBitmap(thumbnailPath, bitmap)
            bitmap = rotateBitmap
        } else if (!TextUtils.isEmpty(imagePath)) {
            bitmap = ImageUtils2.decodeBitmap(imagePath)
            val rotateBitmap = ImageUtils2.rotateBitmap(imagePath, bitmap)
            bitmap = rotateBitmap
        }
        if (bitmap != null) {
            zoomImageView?.setImageBitmap(bitmap)
        } else {
            zoomImageView?.setImageBitmap(ImageUtils2.getErrorBitmap(isWindowTranslucent()))
        }
    }

    internal fun showLoadError() {
        mLoadingPictureLayout.visibility = View.GONE
        zoomImageView?.setImageBitmap(ImageUtils2.getErrorBitmap(resetScreenOrientation))
        showToastById(R.string.chat_image_download_error)
    }

    /**
     * The thumbnail is drawn first, and the overlay is shown only while the full file is absent.
     */
    private fun showLoading(message: IMMessage) {
        loadImage(message)
        if (!hasLocalFile(message)) {
            mLoadingPictureLayout.visibility = View.VISIBLE
        } else {
            mLoadingPictureLayout.visibility = View.GONE
        }
    }

    private fun onMessageReady(message: IMMessage) {
        mLoadingPictureLayout.visibility = View.GONE
        showImageMessage(message)
    }

    /**
     * Decodes the full local file; a null result after decoding and rotation shows a toast and the
     * error placeholder.
     */
    private fun showImageMessage(message: IMMessage) {
        if (!hasLocalFile(message)) {
            zoomImageView?.setImageBitmap(ImageUtils2.getErrorBitmap(isWindowTranslucent()))
            return
        }
        val imageAttachment = message.attachment as ImageAttachment
        val imagePath = imageAttachment.localUrl
        val bitmap = ImageUtils2.decodeBitmap(imagePath, false)
        val finalBitmap = ImageUtils2.rotateBitmap(imagePath, bitmap)
        if (finalBitmap == null) {
            val errorTip = getString(R.string.chat_image_download_error)
            showToast2(errorTip)
            zoomImageView?.setImageBitmap(ImageUtils2.getErrorBitmap(resetScreenOrientation))
        } else {
            zoomImageView?.setImageBitmap(finalBitmap)
        }
    }

    /**
     * Pausing the previous download first means downloadTaskId tracks at most one download, the
     * one for the page now shown.
     */
    internal fun onPageSelected(position:Int) {
        if (downloadTaskId != -1) {
            FileDownloader.getImpl().pause(downloadTaskId)
            downloadTaskId = -1
        }
        loadPageView(position)
        bindZoomImageView(zoomImageView)
        val message = imageMsgList[position]
        loadMessage(message)
    }

    private fun loadPageView(pageIndex: Int) {
        // Page views are found by a tag equal to their position; if that view isn't attached yet,
        // the lookup goes to WatchPictureScrollRunnable on the next animation frame, and
        // zoomImageView keeps its old value meanwhile.
        val view = mPictureViewPager.findViewWithTag<View>(pageIndex)
        if (view == null) {
            ViewCompat.postOnAnimation(mPictureViewPager, WatchPictureScrollRunnable(this, pageIndex))
        } else {
            zoomImageView = view.findViewById(R.id.watch_image_view)
        }
    }

    private fun bindZoomImageView(imageView: BaseZoomableImageView?) {
        imageView?.setViewPager(mPictureViewPager)
        imageView?.setImageGestureListener(WatchPictureListener(this))
    }

    internal fun closeActivity() {
        finish()
    }

    /**
     * The save dialog opens only when the current image exists on disk; currentMessage must carry
     * an ImageAttachment, or the cast fails.
     */
    internal fun showWatchDialog() {
        val message = currentMessage
        val imageAttachment = message?.attachment as ImageAttachment
        val imagePath = imageAttachment.localUrl
        if (!TextUtils.isEmpty(imagePath)) {
            if (File(imagePath).exists()) {
                val dialogFragment = DialogWatchPictureFragment.createInstance()
                dialogFragment.show(supportFragmentManager, "show_watch_picture_dialog")
            }
        }
    }

    companion object {

        /**
         * The extra key must match the one initData reads; otherwise the activity finishes at
         * once.
         */
        fun createIntent(context: Context, imMessageId: String): Intent {
            val intent = Intent(context, WatchPictureActivity::class.java)
            intent.putExtra("INTENT_EXTRA_IMAGE", imMessageId)
            return intent
        }

    }

}
