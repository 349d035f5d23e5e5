/*
 * RecyclerView adapter for a download list that mixes title rows and download mission rows, chosen
 * by each item's getItemType value. Mission rows subscribe to DownloadManager status updates while
 * attached to the window and dispose them on detach, turning each Status into a background icon, a
 * dot visibility and a state label. All binding runs in the payload overload of onBindViewHolder,
 * and a non-empty payload only refreshes the selection dot from checkedPosition. Click listeners
 * created on each bind send taps back to the holder, and results reach the owner through
 * ItemActionListener and ItemCheckedListener.
 */
package com.calnovan.hio.ui.disk

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.disposables.Disposable
import com.calnovan.hio.BaseDataInit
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
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.data.disk.DownloadItemMission
import com.calnovan.hio.data.disk.DownloadItemTitle
import com.calnovan.hio.widget.ArcProgressView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DiskDownloadAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    internal val mList: List<DownloadItem>
    private var selectedCount: Int = 0
    /**
     * When false, bound mission rows show their dot unselected regardless of item.isSelect.
     */
    private var selectMode = false
    /**
     * A value of exactly 100 hides the selection dot on every fully bound mission row; any other
     * value shows it.
     */
    internal var maxSelectCount = 0

    internal var actionListener: ItemActionListener? = null
    internal var itemCheckedListener: ItemCheckedListener? = null

    /**
     * Adapter index of the checked row, -1 for none; payload rebinds mark the dot selected only on
     * the row whose index equals it.
     */
    internal var checkedPosition = -1

    constructor(mList: List<DownloadItem>) {
        this.mList = mList
    }

    override fun getItemCount(): Int {
        return mList!!.size;
    }

    /**
     * Left empty because the payload overload below is the one RecyclerView calls for every bind
     * once it is overridden.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemViewType(position: Int): Int {
        // The returned type picks the layout in onCreateViewHolder, where 2 means a mission row.
        return mList.get(position).getItemType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is UpDownViewHolder) {
            holder.bindItem(mList.get(position), position, payloads);
        } else if (holder is TitleViewHolder) {
            holder.bindTitle(mList.get(position));
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view: View
        val holder: RecyclerView.ViewHolder
        // view type 2 is a download mission item, every other type is a title
        if (viewType != 2) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.disk_download_title_item, parent, false) as View
            holder = TitleViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.disk_file_up_down_item, parent, false) as View
            holder = UpDownViewHolder(view)
        }
        return holder;
    }

    /**
     * A mission row listens to status only while it is on screen: attach subscribes here and
     * detach disposes below, so recycled off-screen holders stop receiving updates.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is UpDownViewHolder) {
            holder.subscribe()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is UpDownViewHolder) {
            holder.dispose()
        }
    }

    fun setMaxSelectCount(count: Int) {
        maxSelectCount = count
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    fun setSelectedCount(count: Int) {
        selectedCount = count
    }

    fun setActionListener(listener: ItemActionListener) {
        actionListener = listener
    }

    fun setItemCheckedListener(itemCheckedListener: ItemCheckedListener) {
        this.itemCheckedListener = itemCheckedListener
    }

    fun getCheckedPosition(): Int {
        return checkedPosition
    }

    /**
     * Writes the title text only for DownloadItemTitle; any other item leaves the row as it was.
     */
    inner class TitleViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bindTitle(downloadItem: DownloadItem) {
            if (downloadItem is DownloadItemTitle) {
                val downloadTitle = itemView.findViewById<View>(R.id.mDownloadTitleView) as TextView;
                downloadTitle.setText(downloadItem.title)
            }
        }
    }

    /**
     * Row for one download mission; it keeps the bound mission and item so click listeners and the
     * status stream can act on them after bind.
     */
    inner class UpDownViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gives listeners outside this class access to the outer adapter's lists, listeners and
         * selection state.
         */
        val adapter: DiskDownloadAdapter2 get() = this@DiskDownloadAdapter2
        private var missionTask: Mission? = null
        private var disposable: Disposable? = null
        internal var status: Status? = null
        private var downloadItem: DownloadItemMission? = null;

        internal fun stopDownload() {
            // Needs a bound mission, since missionTask!! throws if bindItem has not set it yet.
            DownloadManager.stop(missionTask!!.url).subscribe()
        }

        internal fun updateStatus(status: Status) {
            (itemView.findViewById<View>(R.id.mProgressarcBar) as ArcProgressView).setMax(status.totalSize.toInt())
            (itemView.findViewById<View>(R.id.mProgressarcBar) as ArcProgressView).setProgress(status.downloadSize)
            // The arc is redrawn from the status sizes, and the label shows the formatted total
            // size.
            val textView = itemView.findViewById<View>(R.id.mFileSizeTv) as TextView
            textView.text = status.formatTotalSize()
        }

        internal fun startDownload() {
            // The start result goes to NoOpConsumer2 and any error to ThrowablePrinter.
            DownloadManager.start(missionTask!!.url).subscribe(NoOpConsumer2, ThrowablePrinter)
        }

        fun bindItem(item: DownloadItem, i: Int, payloads: List<Any>) {
            // An empty payload list means a full bind; a non-empty one, as sent by
            // notifyItemChanged with a payload, only updates the dot's selected state from
            // checkedPosition.
            if (payloads.isEmpty()) {
                if (item is DownloadItemMission) {
                    this.missionTask = item.mission
                    this.downloadItem = item;
                    // A holder rebound while attached follows its new mission's status.
                    if (disposable?.isDisposed == false) {
                        // missionTask is assigned first so the new subscription follows the new
                        // url; a null or already disposed subscription skips this and waits for
                        // onViewAttachedToWindow.
                        dispose()
                        subscribe()
                    }
                    // Refresh items show the state text, progress arc and download background and
                    // hide the dot; other items do the reverse.
                    if (item.isRefresh) {
                        itemView.findViewById<View>(R.id.mDownFileStateTv).visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.mProgressarcBar).visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.mCloudDownBg).visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.mdian).visibility = View.GONE
                    } else {
                        itemView.findViewById<View>(R.id.mdian).visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.mDownFileStateTv).visibility = View.GONE
                        itemView.findViewById<View>(R.id.mProgressarcBar).visibility = View.GONE
                        itemView.findViewById<View>(R.id.mCloudDownBg).visibility = View.GONE
                    }

                    // The display name picks the file icon.
                    val name = missionTask!!.displayName
                    (itemView.findViewById<View>(R.id.mFileTypeIv) as ImageView).setImageResource(FileUtils.FileIconUtils.getIconResource(name))
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    // createTime is read as epoch milliseconds and shown as yyyy-MM-dd HH:mm in
                    // the device zone, e.g. 0 shows as 1970-01-01 00:00 under UTC; non-numeric
                    // text makes parseLong throw NumberFormatException.
                    val lcc_time = java.lang.Long.parseLong(missionTask!!.createTime)
                    val time = sdf.format(Date(lcc_time))
                    (itemView.findViewById<View>(R.id.mFileNameTv) as TextView).text = name
                    (itemView.findViewById<View>(R.id.mFileTimeTv) as TextView).text = time

                    // The content area and download button get fresh listeners on every full bind,
                    // each holding this bind's item and position.
                    itemView.findViewById<View>(R.id.mContent).setOnClickListener(
                            DownloadItemClickListener(this, payloads, item, i))
                    // Runs after the refresh branch, so it decides the dot's final visibility at
                    // bind time, even for refresh items.
                    if (maxSelectCount == 100) {
                        itemView.findViewById<View>(R.id.mdian).visibility = View.GONE
                    } else {
                        itemView.findViewById<View>(R.id.mdian).visibility = View.VISIBLE;
                    }
                    // Outside select mode the dot is forced unselected even if the item still has
                    // isSelect set.
                    if (selectMode) {
                        itemView.findViewById<View>(R.id.mdian).isSelected = item.isSelect
                    } else {
                        itemView.findViewById<View>(R.id.mdian).isSelected = false
                    }
                    itemView.findViewById<View>(R.id.mCloudDown).setOnClickListener(
                            DownloadActionClickListener(this, payloads, item, i))
                }
            } else {
                itemView.findViewById<View>(R.id.mdian).isSelected = checkedPosition == i
            }
            // Set on full and payload binds alike, so the listener always holds the current item
            // and position.
            itemView.findViewById<View>(R.id.mdian).setOnClickListener(
                    DownloadSelectClickListener(itemView, this, payloads, item, i))
        }

        fun dispose() {
            // The helper receives the field as it is, which is still null if subscribe has not
            // run.
            com.calnovan.hio.common.download.helper.dispose(disposable)
        }

        fun subscribe() {
            // Needs a bound mission; statuses for the mission url are observed on the main thread
            // because DownloadStatusConsumer4 is given this holder, whose status handling changes
            // views.
            disposable = DownloadManager.create(missionTask!!.url).observeOn(AndroidSchedulers.mainThread()).subscribe(DownloadStatusConsumer4<Any>(this))
        }

        internal fun handleStatus(status: Status) {
            // Succeed and Failed show the dot while Normal, Suspend, Waiting and Downloading hide
            // it; Succeed keeps the current background icon, and on a refresh item it also asks
            // the action listener to refresh.
            if (status is Succeed) {
                if (downloadItem?.isRefresh == true) {
                    if (actionListener != null) {
                        actionListener?.onRefreshNeeded();
                    }
                }
                itemView.findViewById<View>(R.id.mdian).visibility = View.VISIBLE

            } else if (status is Normal) {
                itemView.findViewById<View>(R.id.mdian).visibility = View.GONE;
                (itemView.findViewById<View>(R.id.mCloudDownBg) as ImageView)
                        .setImageResource(R.drawable.ic_cloud_down_start)
            } else if (status is Suspend) {
                itemView.findViewById<View>(R.id.mdian).visibility = View.GONE
                (itemView.findViewById<View>(R.id.mCloudDownBg) as ImageView)
                        .setImageResource(R.drawable.ic_cloud_down_start)
            } else if (status is Waiting) {
                itemView.findViewById<View>(R.id.mdian).visibility = View.GONE
                (itemView.findViewById<View>(R.id.mCloudDownBg) as ImageView)
                        .setImageResource(R.drawable.ic_cloud_wait)
            } else if (status is Downloading) {
                itemView.findViewById<View>(R.id.mdian).visibility = View.GONE
                (itemView.findViewById<View>(R.id.mCloudDownBg) as ImageView)
                        .setImageResource(R.drawable.ic_cloud_down_stop)
            } else if (status is Failed) {
                itemView.findViewById<View>(R.id.mdian).visibility = View.VISIBLE
                (itemView.findViewById<View>(R.id.mCloudDownBg) as ImageView)
                        .setImageResource(R.drawable.ic_cloud_down_restart)
            }

            // Suspend and Waiting both show the disk_wait_net text; every other status clears the
            // label.
            val statusTxt = if ((status is Suspend)) BaseDataInit.getContext().getString(R.string.disk_wait_net)
            else if ((status is Waiting)) BaseDataInit.getContext().getString(R.string.disk_wait_net) else ""
            (itemView.findViewById<View>(R.id.mDownFileStateTv) as TextView).text = statusTxt
        }
    }

    /**
     * Callbacks to the adapter owner; within this adapter onRefreshNeeded fires when a refresh
     * item's download succeeds.
     */
    interface ItemActionListener {
        fun onItemUpdated(item: DownloadItemMission)
        fun onRefreshNeeded()
    }

    interface ItemCheckedListener {
        /**
         * The item is nullable, so a caller can report that no row is checked.
         */
        fun onItemChecked(downloadItem: DownloadItemMission?, index: Int)
    }

}
