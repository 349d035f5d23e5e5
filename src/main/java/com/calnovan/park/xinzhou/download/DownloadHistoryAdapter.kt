/*
 * Shows a list of download history items in a RecyclerView and keeps each visible row in step with
 * its mission's live download state. onBindViewHolder hands the item to the holder, which fills in
 * the icon, name and format and wires the row's click listeners. Once the row is attached to the
 * window, the holder subscribes to ApiClient.observeMission on the main thread, and that
 * subscription is disposed when the row detaches. Emissions go to a MissionStateConsumer built
 * around the holder. bindState turns a DownloadState into labels, progress and buttons, and
 * reports list-level events to the OnDownloadActionListener.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.calnovan.park.base.mission.ApiClient
import com.calnovan.park.base.download.CustomMission
import com.calnovan.hio.common.download.helper.dispose
import com.calnovan.park.base.download.core.DownloadCompletedState
import com.calnovan.park.base.download.core.DownloadErrorState
import com.calnovan.park.base.download.core.DownloadFailedState
import com.calnovan.park.base.download.core.DownloadIdleState
import com.calnovan.park.base.download.core.DownloadPausedState
import com.calnovan.park.base.download.core.DownloadState
import com.calnovan.park.base.download.core.DownloadSuccessState
import com.calnovan.park.base.utils.CornerRadiusTransform
import com.calnovan.park.base.utils.ImageRequestManager
import com.calnovan.park.xinzhou.download.contract.ContractsHistoryVO as DownloadHistoryItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Reads dataList directly for the count and for binding, so any change to that list needs a
 * matching notify call before the RecyclerView sees it.
 */
class DownloadHistoryAdapter(private val dataList: List<DownloadHistoryItem>,
                             val listener: OnDownloadActionListener) : RecyclerView.Adapter<DownloadHistoryAdapter.DownloadItemViewHolder>() {

    /**
     * Receives row events: bindState calls onDelete and onListEmpty itself, and the holder exposes
     * this listener to the click listeners it creates.
     */
    interface OnDownloadActionListener {
        fun onPause(mission: CustomMission)
        fun onResume(mission: CustomMission)
        fun onOpenFile(mission: CustomMission)
        fun onDelete(mission: CustomMission)
        fun onListEmpty()
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadHistoryAdapter.DownloadItemViewHolder {
        return DownloadItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.download_recycler_item_history, parent, false))
    }


    /**
     * Binding only sets static content and listeners; state visuals arrive later from the
     * subscription started in onViewAttachedToWindow.
     */
    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        holder.bindMission(dataList[position])
    }


    /**
     * Subscribing on attach and disposing on detach means only rows on screen hold a live mission
     * subscription, and a recycled holder resubscribes for whichever item it was last bound to.
     */
    override fun onViewAttachedToWindow(holder: DownloadHistoryAdapter.DownloadItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.observeProgress()
    }

    override fun onViewDetachedFromWindow(holder: DownloadHistoryAdapter.DownloadItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.dispose()
    }

    /**
     * Returns the text before the first dot, or the whole string when there is none:
     * "report.v2.pdf" gives "report", "notes" stays "notes", and ".pdf" gives an empty string.
     */
    private fun cutAtDot(s: String): String {
        try {
            val index = s.indexOf(".")

            if (index != -1) {
                return s.substring(0, index)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return s
    }


    inner class DownloadItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val fileIcon = itemView.findViewById<ImageView>(R.id.image_view_file_small)
        private val containerView = itemView.findViewById<LinearLayout>(R.id.ll_download_container)
        private val actionButton = itemView.findViewById<ImageView>(R.id.image_view_download_btn)
        private val statusText = itemView.findViewById<TextView>(R.id.text_view_download_tips)
        private val fileNameText = itemView.findViewById<TextView>(R.id.text_view_file_name)
        private val fileFormatText = itemView.findViewById<TextView>(R.id.text_view_file_format)
        private val deleteText = itemView.findViewById<TextView>(R.id.text_view_delete)
        private val completeIcon = itemView.findViewById<ImageView>(R.id.image_download_complete)
        private val openFileText = itemView.findViewById<TextView>(R.id.text_view_download_status)
        private val downloadingContainer = itemView.findViewById<LinearLayout>(R.id.ll_downloading_container)
        private val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)
        private val downloadedSizeText = itemView.findViewById<TextView>(R.id.text_view_down_size)
        private val totalSizeText = itemView.findViewById<TextView>(R.id.text_view_file_size)
        private val speedText = itemView.findViewById<TextView>(R.id.text_view_speed)
        private val itemContainer = itemView.findViewById<ConstraintLayout>(R.id.cl_item_container)

        /**
         * Baseline for the speed estimate in bindState: the byte count and time of the last
         * sample, where a time of 0 means no sample has been taken yet.
         */
        private var lastDownloadedBytes = 0L
        private var lastSpeedTime = 0L

        /**
         * Null until bindMission runs; observeProgress, deleteFile and cancelTask unwrap it with
         * !! and throw if called before binding.
         */
        private var mission: DownloadHistoryItem? = null
        /**
         * Public, and initially idle around a default-constructed DownloadState; bindState takes
         * its state as a parameter and does not read this field.
         */
        var state: DownloadState = DownloadIdleState(DownloadState())

        /**
         * Read only in the failed branch of bindState: when true, every failed emission shows the
         * error through ErrorHandler, not just the first.
         */
        var showErrorToast = false

        /**
         * Subscription created by observeProgress and ended by dispose.
         */
        private var disposable: Disposable? = null

        /** The adapter's action listener, for the row's click listeners. */
        internal val listener: OnDownloadActionListener
            get() = this@DownloadHistoryAdapter.listener

        /**
         * Remembers the item for bindState and the mission calls, then wires three click listeners
         * that each receive this holder and the item; no state visuals are set here.
         */
        fun bindMission(customMission: DownloadHistoryItem) {
            mission = customMission

            ImageRequestManager.with(itemView.context)
                    .load(customMission.mission.url)
                    .run {
                        // Rounds the icon's corners by the dp_2 dimension, which getDimension
                        // resolves to pixels for the current display.
                        transform(CornerRadiusTransform(itemView.context.resources.getDimension(R.dimen.dp_2)))
                        into(fileIcon)
                    }
            fileNameText.text = cutAtDot(customMission.mission.fileName)
            // The format string takes the mission's format as its argument, while the file name
            // above loses everything from its first dot through cutAtDot.
            fileFormatText.text = itemView.context.resources.getString(R.string.download_contract_file_format,
                    customMission.mission.format)
            deleteText.setOnClickListener(StartClickListener(this, customMission))
            itemContainer.setOnClickListener(PauseClickListener(this, customMission))
            containerView.setOnClickListener(ActionClickListener(this, customMission))
        }

        /**
         * Moves delivery to the Android main thread so the handler can touch views. Needs
         * bindMission first. Each call replaces the stored disposable, so it is paired with
         * dispose through the attach and detach callbacks.
         */
        fun observeProgress() {
            disposable = ApiClient.observeMission(mission!!.mission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MissionStateConsumer(this))
        }

        /**
         * Chooses the row's look by the runtime class of status, and the first matching branch
         * wins, in this order: paused, completed, error, failed, success, idle, then a fallback.
         * By the branches: paused and idle look alike, with a continue icon. Completed is shown as
         * waiting with a pause icon. The error state is the only one that shows a live speed.
         * Failed and the fallback hide the action button and progress bar. Success swaps the
         * progress area for the open-file view.
         */
        fun bindState(status: DownloadState) {
            if (status is DownloadPausedState) {
                statusText.setText(R.string.download_suspend)
                statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.download_color_EA3427))
                actionButton.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                completeIcon.visibility = View.GONE
                openFileText.visibility = View.GONE
                downloadingContainer.visibility = View.VISIBLE
                // ProgressBar takes Int values, so the Long total and progress are narrowed with
                // toInt; counts above Int.MAX_VALUE wrap around.
                progressBar.max = status.total.toInt()
                progressBar.progress = status.progress.toInt()
                downloadedSizeText.text = SizeFormatter.formatSize(status.progress)
                totalSizeText.text = SizeFormatter.formatSize(status.total)
                speedText.text = itemView.context.resources.getString(R.string.download_has_pause)
                actionButton.setImageResource(R.drawable.download_ic_continue)
                containerView.setBackgroundResource(R.drawable.download_shape_down_btn)
            } else if (status is DownloadCompletedState) {
                completeIcon.visibility = View.GONE
                openFileText.visibility = View.GONE
                statusText.setText(R.string.download_waiting)
                statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.download_color_EA3427))
                actionButton.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                progressBar.max = status.total.toInt()
                downloadingContainer.visibility = View.VISIBLE
                downloadedSizeText.text = SizeFormatter.formatSize(status.progress)
                totalSizeText.text = SizeFormatter.formatSize(status.total)
                progressBar.progress = status.progress.toInt()
                speedText.text = itemView.context.resources.getString(R.string.download_waiting)
                actionButton.setImageResource(R.drawable.download_ic_pause)
                containerView.setBackgroundResource(R.drawable.download_shape_down_btn)
            } else if (status is DownloadErrorState) {
                // the speed text is refreshed at most once per second
                if (lastSpeedTime != 0L) {

                    // Example: a sample at 1,000,000 bytes, then an emission 2,500 ms later at
                    // 3,000,000 bytes, gives interval 2 by integer division, so formatSpeed gets
                    // 2,000,000 bytes over 2 seconds. An emission only 900 ms later leaves both
                    // the text and the baseline untouched.
                    val elapsed = System.currentTimeMillis() - lastSpeedTime
                    if (elapsed > 1000) {
                        // Whole seconds only: any elapsed time from 1,001 to 1,999 ms counts as 1
                        // second.
                        val interval = elapsed / 1000
                        val speed = SizeFormatter.formatSpeed((status.progress - lastDownloadedBytes), interval.toInt())

                        speedText.text = speed

                        lastSpeedTime = System.currentTimeMillis()
                        lastDownloadedBytes = status.progress
                    }

                } else {

                    // First sample for this holder: shows a fixed zero rate and records the
                    // baseline.
                    speedText.text = "0k/s"
                    lastSpeedTime = System.currentTimeMillis()
                    lastDownloadedBytes = status.progress
                }
                // The byte count is sampled together with the timestamp, so the next delta covers
                // the same span as the elapsed time.


                statusText.setText(R.string.download_pause)
                statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.download_color_EA3427))
                actionButton.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                completeIcon.visibility = View.GONE
                openFileText.visibility = View.GONE
                downloadingContainer.visibility = View.VISIBLE
                progressBar.max = status.total.toInt()
                progressBar.progress = status.progress.toInt()
                downloadedSizeText.text = SizeFormatter.formatSize(status.progress)
                totalSizeText.text = SizeFormatter.formatSize(status.total)
                actionButton.setImageResource(R.drawable.download_ic_pause)
                containerView.setBackgroundResource(R.drawable.download_shape_down_btn)
            } else if (status is DownloadFailedState) {

                if (showErrorToast) {
                    ErrorHandler.showError(statusText.context, status.error)
                }

                statusText.setText(R.string.download_failed)
                statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.download_color_EA3427))

                // Failed rows hide the action button and progress bar but still show downloaded
                // and total sizes in the downloading container, with the speed line replaced by
                // the failed text.
                actionButton.visibility = View.GONE
                progressBar.visibility = View.GONE
                completeIcon.visibility = View.GONE
                openFileText.visibility = View.GONE
                downloadingContainer.visibility = View.VISIBLE
                progressBar.max = status.total.toInt()
                progressBar.progress = status.progress.toInt()
                downloadedSizeText.text = SizeFormatter.formatSize(status.progress)
                totalSizeText.text = SizeFormatter.formatSize(status.total)
                speedText.text = itemView.context.resources.getString(R.string.download_failed)
                containerView.setBackgroundResource(R.drawable.download_shape_down_btn)
            } else if (status is DownloadSuccessState) {

                // a finished mission whose file is gone is handed over for removal
                if (mission?.mission?.isFileExists == false) {
                    mission?.let {
                        listener.onDelete(it.mission)
                    }
                }

                // Fires on every success emission while the item's isRefresh is true, not once per
                // item.
                if (mission?.isRefresh == true) {
                    listener.onListEmpty()
                }


                statusText.setText(R.string.download_open_file)
                statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.download_color_FF8C29))

                actionButton.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                completeIcon.visibility = View.VISIBLE
                openFileText.visibility = View.VISIBLE

                openFileText.text = itemView.context.resources.getString(R.string.download_success)
                // Success hides the downloading container and the action button, shows the
                // complete icon and open-file text, and gives the button area the open-file
                // background.
                downloadingContainer.visibility = View.GONE
                progressBar.max = status.total.toInt()
                progressBar.progress = status.progress.toInt()
                downloadedSizeText.text = SizeFormatter.formatSize(status.progress)
                totalSizeText.text = SizeFormatter.formatSize(status.total)

                containerView.setBackgroundResource(R.drawable.download_shape_open_file)

            } else if (status is DownloadIdleState) {
                statusText.setText(R.string.download_suspend)
                statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.download_color_EA3427))

                actionButton.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                completeIcon.visibility = View.GONE
                openFileText.visibility = View.GONE

                downloadingContainer.visibility = View.VISIBLE
                progressBar.max = status.total.toInt()
                progressBar.progress = status.progress.toInt()
                downloadedSizeText.text = SizeFormatter.formatSize(status.progress)
                totalSizeText.text = SizeFormatter.formatSize(status.total)
                speedText.text = itemView.context.resources.getString(R.string.download_has_pause)
                actionButton.setImageResource(R.drawable.download_ic_continue)
                containerView.setBackgroundResource(R.drawable.download_shape_down_btn)
            } else {
                // Any other DownloadState subclass gets the same look as the failed branch,
                // without the error message.
                statusText.setText(R.string.download_failed)
                statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.download_color_EA3427))

                actionButton.visibility = View.GONE
                progressBar.visibility = View.GONE
                completeIcon.visibility = View.GONE
                openFileText.visibility = View.GONE
                downloadingContainer.visibility = View.VISIBLE
                progressBar.max = status.total.toInt()
                progressBar.progress = status.progress.toInt()
                downloadedSizeText.text = SizeFormatter.formatSize(status.progress)
                totalSizeText.text = SizeFormatter.formatSize(status.total)
                speedText.text = itemView.context.resources.getString(R.string.download_failed)
                containerView.setBackgroundResource(R.drawable.download_shape_down_btn)
            }


        }

        /**
         * Ends the progress subscription through the shared dispose helper; the adapter calls this
         * when the row leaves the window.
         */
        fun dispose() {
            dispose(disposable)
        }

        /**
         * Asks ApiClient to delete this row's mission and subscribes with no consumers, so the
         * result is not observed here; needs bindMission first.
         */
        fun deleteFile() {
            ApiClient.deleteMission(mission!!.mission)
                    .subscribe()
        }

        /**
         * Same pattern as deleteFile, but cancels the mission instead.
         */
        fun cancelTask() {
            ApiClient.cancelMission(mission!!.mission)
                    .subscribe()
        }

    }
}
