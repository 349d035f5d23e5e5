/*
 * Binds DownloadContractVO rows to a list whose holders follow their download mission live.
 * convert stores the item in the holder and wires its click listener. Attaching a holder
 * subscribes it to ApiClient's observable for that mission on the main thread, and detaching
 * disposes that subscription. renderState maps a DownloadState onto the row's tips text, icon,
 * progress bar and background, while ItemClickListener reads the holder's state to start, stop or
 * open the task or to call the ItemActionListener. bindItem has to run before subscribe, because
 * subscribe does nothing while no item is set.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import android.support.annotation.LayoutRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.park.base.download.core.DownloadCompletedState
import com.calnovan.park.base.download.core.DownloadErrorState
import com.calnovan.park.base.download.core.DownloadFailedState
import com.calnovan.park.base.download.core.DownloadIdleState
import com.calnovan.park.base.download.core.DownloadOpenState
import com.calnovan.park.base.download.core.DownloadPausedState
import com.calnovan.park.base.download.core.DownloadState
import com.calnovan.park.base.mission.ApiClient
import com.calnovan.hio.common.download.helper.dispose
import com.calnovan.park.xinzhou.download.contract.DownloadContractVO as ContractsVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * dataList is the same list handed to BaseQuickAdapter, so the emptiness check on attach sees the
 * adapter's own rows.
 */
class DownloadMainAdapter(@LayoutRes layoutResId: Int,
                          private val dataList: MutableList<ContractsVO>,
                          val listener: ItemActionListener)
    : BaseQuickAdapter<ContractsVO, DownloadMainAdapter.MyViewHolder>(layoutResId, dataList) {

    /**
     * Disposing on detach stops an off-screen holder from getting mission updates; a later attach
     * subscribes again when the list has rows.
     */
    override fun onViewDetachedFromWindow(holder: MyViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.release()
    }

    /**
     * Holders are recycled, so bindItem first replaces the previous row's item and click listener
     * before this row's texts are set.
     */
    override fun convert(helper: MyViewHolder, item: ContractsVO) {
        helper.bindItem(item)
        helper.setText(R.id.text_view_file_name, item.title)
        helper.setText(R.id.text_view_file_format, item.fileInfo.format())
    }

    /**
     * Subscribes only when the list has rows; subscribe itself also skips holders with no bound
     * item.
     */
    override fun onViewAttachedToWindow(holder: MyViewHolder) {
        super.onViewAttachedToWindow(holder)
        if(dataList.isNotEmpty()) {
            holder.subscribe()
        }
    }

    /**
     * Holds one row's item, its DownloadState, its mission subscription and a clicked flag that
     * gates the failure message.
     */
    inner class MyViewHolder(itemVIew: View)
        : BaseViewHolder(itemVIew) {

        private var item: ContractsVO? = null

        /**
         * Starts idle and is what ItemClickListener dispatches on; renderState reads its argument
         * and does not write this field.
         */
        var state: DownloadState = DownloadIdleState(DownloadState())

        /**
         * Set by subscribe and disposed by release.
         */
        private var disposable: Disposable? = null

        /**
         * Set true by ItemClickListener; while true, rendering DownloadFailedState also reports
         * the error through ErrorHandler.
         */
        private var clicked = false

        /**
         * Runs the start call for the bound item's fileId at once; ItemClickListener uses it for
         * paused and failed states.
         */
        internal fun startTask() {
            ApiClient.instance.start(item?.mission?.fileId ?: "").run()
        }

        /**
         * Counterpart of startTask, used by ItemClickListener for completed and error states.
         */
        internal fun stopTask() {
            ApiClient.instance.stop(item?.mission?.fileId ?: "").run()
        }

        fun release() {
            dispose(disposable)
        }

        /**
         * Feeds every update of the bound item's mission to ViewHolderUpdateConsumer on the main
         * thread; with no item bound nothing is subscribed.
         */
        fun subscribe() {
            item?.let {
                disposable = ApiClient.instance.observe(it.mission)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ViewHolderUpdateConsumer(this))
            }
        }

        /**
         * Gives ItemClickListener access to the outer adapter's listener.
         */
        fun getAdapter(): DownloadMainAdapter {
            return  this@DownloadMainAdapter
        }

        fun setClicked(clicked: Boolean) {
            this.clicked = clicked
        }

        /**
         * Paused, failed, idle with non-zero progress and any unlisted state show the resume icon
         * and progress; idle at zero hides icon and bar; completed and error show the pause icon;
         * open shows a full bar. Example: DownloadPausedState with total 2048 and progress 512
         * sets max 2048 and progress 512, drawn as 25%.
         */
        internal fun renderState(ka: DownloadState) {
            var tips = getView<TextView>(R.id.text_view_download_tips)
            var imageIcon = getView<ImageView>(R.id.image_view_download_btn)
            var container = getView<LinearLayout>(R.id.ll_download_container)
            var progressBar = getView<DownloadProgressBar>(R.id.progressBar)

            // Idle with progress already made looks like paused; idle at zero progress means
            // nothing has been fetched yet, so icon and bar are hidden.
            if (ka is DownloadIdleState) {
                if (ka.progress != 0L) {
                    // 暂停 -> 开始
                    tips.setText(R.string.download_suspend)
                    tips.setTextColor(ContextCompat.getColor(mContext, R.color.download_color_EA3427))
                    imageIcon.visibility = View.VISIBLE
                    progressBar.visibility = View.VISIBLE
                    progressBar.setMaxProgress(ka.total.toFloat())
                    progressBar.setProgress(ka.progress.toFloat())
                    imageIcon.setImageResource(R.drawable.download_ic_continue)
                    container.setBackgroundResource(R.drawable.download_shape_down_btn)
                } else {
                    // 等待 -> 开始
                    tips.setText(R.string.download_start)
                    tips.setTextColor(ContextCompat.getColor(mContext, R.color.download_color_EA3427))
                    imageIcon.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    container.setBackgroundResource(R.drawable.download_shape_down_btn)
                }
            } else if (ka is DownloadPausedState) {

                // 暂停 -> 开始
                tips.setText(R.string.download_suspend)
                tips.setTextColor(ContextCompat.getColor(mContext, R.color.download_color_EA3427))
                imageIcon.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                progressBar.setMaxProgress(ka.total.toFloat())
                progressBar.setProgress(ka.progress.toFloat())
                imageIcon.setImageResource(R.drawable.download_ic_continue)
                container.setBackgroundResource(R.drawable.download_shape_down_btn)

            } else if (ka is DownloadCompletedState) {

                // 开始 -> 等待
                tips.setText(R.string.download_waiting)
                tips.setTextColor(ContextCompat.getColor(mContext, R.color.download_color_EA3427))
                imageIcon.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                progressBar.setMaxProgress(ka.total.toFloat())
                progressBar.setProgress(ka.progress.toFloat())
                imageIcon.setImageResource(R.drawable.download_ic_pause)
                container.setBackgroundResource(R.drawable.download_shape_down_btn)

            } else if (ka is DownloadErrorState) {
                // 开始 -> 暂停
                tips.setText(R.string.download_pause)
                tips.setTextColor(ContextCompat.getColor(mContext, R.color.download_color_EA3427))
                imageIcon.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                progressBar.setMaxProgress(ka.total.toFloat())
                progressBar.setProgress(ka.progress.toFloat())
                imageIcon.setImageResource(R.drawable.download_ic_pause)
                container.setBackgroundResource(R.drawable.download_shape_down_btn)

            } else if (ka is DownloadFailedState) {
                // The error is reported only once this row has been clicked; a failure reached
                // without a click only changes the row's look.
                if (clicked) {
                    ErrorHandler.showError(mContext, ka.error)
                }
                // 失败 -> 重试
                tips.setText(R.string.download_failed)
                tips.setTextColor(ContextCompat.getColor(mContext, R.color.download_color_EA3427))
                imageIcon.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                progressBar.setMaxProgress(ka.total.toFloat())
                progressBar.setProgress(ka.progress.toFloat())
                imageIcon.setImageResource(R.drawable.download_ic_continue)
                container.setBackgroundResource(R.drawable.download_shape_down_btn)

            } else if (ka is DownloadOpenState) {
                // DownloadResultObserver sets isRefresh before starting the mission; when such an
                // item renders as open, listener.onStart is called, and since the flag stays set
                // here each open render repeats the call.
                if(item?.isRefresh == true) {
                    item?.let {
                        listener.onStart(it)
                    }
                }
                // 打开
                tips.setText(R.string.download_open_file)
                tips.setTextColor(ContextCompat.getColor(mContext, R.color.download_color_FF8C29))
                imageIcon.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                // The open state ignores the state's counts and always shows a full bar, which
                // DownloadProgressBar draws with the check mark.
                progressBar.setMaxProgress(100F)
                progressBar.setProgress(100F)
                container.setBackgroundResource(R.drawable.download_shape_open_file)

            } else {
                // 暂停 -> 开始
                tips.setText(R.string.download_suspend)
                // Fallback for any other DownloadState subtype: the same look as paused.
                tips.setTextColor(ContextCompat.getColor(mContext, R.color.download_color_EA3427))
                imageIcon.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                progressBar.setMaxProgress(ka.total.toFloat())
                progressBar.setProgress(ka.progress.toFloat())
                imageIcon.setImageResource(R.drawable.download_ic_continue)
                container.setBackgroundResource(R.drawable.download_shape_down_btn)
            }
        }

        /**
         * The click listener captures this item, so clicks always act on the row bound last.
         */
        fun bindItem(item: ContractsVO) {
            this.item = item
            getView<LinearLayout>(R.id.ll_download_container).setOnClickListener(ItemClickListener(this, item))
        }
    }

    /**
     * Row callbacks: onStart comes from renderState for refreshed open items, onStop and onOpen
     * from ItemClickListener.
     */
    interface ItemActionListener{
        fun onStart(item: ContractsVO)

        fun onStop(item: ContractsVO)

        fun onOpen(item: ContractsVO)
    }
}
