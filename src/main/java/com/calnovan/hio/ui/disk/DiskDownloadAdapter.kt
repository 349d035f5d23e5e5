/*
 * Backs a RecyclerView that mixes section titles with upload rows, choosing each row's layout from
 * the item's own getItemType. FileViewHolder fills an upload row's icon, name, time and size from
 * the item's UploadParams. It then switches between an openable row and an in-progress row that
 * shows a status icon and an arc progress bar. The holder keeps the bound UploadParams, so its
 * startTransfer and cancelTransfer can later ask CloudTransferManager to act on that upload's id.
 * The click listeners created during binding receive the holder and the item.
 */
package com.calnovan.hio.ui.disk

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenmelix.sdk.core.util.TextFormater
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.upload.CloudTransferManager
import com.calnovan.hio.upload.UploadParams
import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.data.disk.DownloadItemTitle
import com.calnovan.hio.data.disk.UpLoadItem
import com.calnovan.hio.widget.ArcProgressView

class DiskDownloadAdapter(private var items: List<DownloadItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var itemListener: ItemListener? = null

    fun setItemListener(listener: ItemListener) {
        itemListener = listener
    }

    /**
     * The item decides its own view type; onCreateViewHolder treats 2 as a file row and every
     * other value as a title row.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getItemType()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Dispatch is by holder class, not by view type, so each holder's bind also checks the item
     * class and ignores items it cannot show.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileViewHolder) {
            holder.bind(items[position])
        } else if (holder is TitleViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val fileView = LayoutInflater.from(parent.context).inflate(R.layout.disk_file_up_down_item, parent, false)
            FileViewHolder(fileView)
        } else {
            val fileView = LayoutInflater.from(parent.context).inflate(R.layout.disk_download_title_item, parent, false)
            TitleViewHolder(fileView)
        }
    }

    inner class FileViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Set on each bind of an UpLoadItem; startTransfer and cancelTransfer do nothing on a
         * holder that has never been bound to an upload.
         */
        internal var uploadParams: UploadParams? = null
        private var uploadItem: UpLoadItem? = null

        /**
         * Exposes the enclosing adapter to objects that hold only this holder, such as the click
         * listeners created in bind.
         */
        val adapter: DiskDownloadAdapter get() = this@DiskDownloadAdapter

        /**
         * Only UpLoadItem rows are filled; any other DownloadItem leaves the views untouched.
         */
        fun bind(item: DownloadItem) {
            val itemView = itemView
            if (item is UpLoadItem) {
                uploadParams = item.uploadparams
                uploadItem = item
                itemView.findViewById<ImageView>(R.id.mFileTypeIv).setImageResource(FileUtils.getFileIcon(uploadParams?.name))
                itemView.findViewById<TextView>(R.id.mFileNameTv).text = uploadParams?.name
                itemView.findViewById<TextView>(R.id.mFileTimeTv).text = uploadParams?.let { DateUtils.formatTime(java.util.Date(it.createTime)) }
                itemView.findViewById<ImageView>(R.id.mdian).visibility = View.GONE
                // With isRefresh false, the transfer widgets are hidden and tapping the row goes
                // to FileOpenClickListener. With it true, the status text, arc and button are
                // shown and row taps go to NoOpClickListener.
                if (!item.isRefresh) {
                    itemView.findViewById<TextView>(R.id.mDownFileStateTv).visibility = View.GONE
                    itemView.findViewById<ArcProgressView>(R.id.mProgressarcBar).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.mCloudDownBg).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.mContent).setOnClickListener(FileOpenClickListener(this, item))
                } else {
                    itemView.findViewById<TextView>(R.id.mDownFileStateTv).visibility = View.VISIBLE
                    itemView.findViewById<ArcProgressView>(R.id.mProgressarcBar).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.mCloudDownBg).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.mContent).setOnClickListener(NoOpClickListener)
                }
                itemView.findViewById<TextView>(R.id.mFileSizeTv).text = TextFormater.getDataSize(item.uploadparams.size)
                // The transfer button gets a listener in both branches, built from this holder and
                // the item.
                itemView.findViewById<FrameLayout>(R.id.mCloudDown).setOnClickListener(UploadActionClickListener(this, item))
                // State is applied before progress; both work from the UploadParams stored above.
                updateState(item.uploadparams.uploadStatus)
                updateProgress(uploadParams)
            }
        }

        internal fun cancelTransfer() {
            uploadParams?.let { CloudTransferManager.cancelUpload(it.id) }
        }

        internal fun startTransfer() {
            uploadParams?.let { CloudTransferManager.startUpload(it.id) }
        }

        private fun updateState(state: Int) {
            // the transfer status code picks the icon of the transfer button
            when (state) {
                4 -> itemView.findViewById<ImageView>(R.id.mCloudDownBg).setImageResource(R.drawable.ic_cloud_down_start)
                1 -> itemView.findViewById<ImageView>(R.id.mCloudDownBg).setImageResource(R.drawable.ic_cloud_down_stop)
                2 -> itemView.findViewById<ImageView>(R.id.mCloudDownBg).setImageResource(R.drawable.ic_cloud_down_restart)
                0 -> itemView.findViewById<ImageView>(R.id.mCloudDownBg).setImageResource(R.drawable.ic_cloud_wait)
            }
            // Only the waiting state 0 gets a label, the network-wait string, and every other
            // state writes an empty label. Codes other than 0, 1, 2 and 4 keep whatever icon the
            // view already had.
            val stateStr = when (state) {
                0 -> BaseDataInit.instance.getString(R.string.disk_down_net_wait)
                else -> ""
            }
            itemView.findViewById<TextView>(R.id.mDownFileStateTv).text = stateStr
        }

        /**
         * The arc's maximum is the file size and its progress is the uploaded amount, both
         * converted to Int. For example, size 4000 and uploadSize 1000 fill a quarter of the arc.
         * A null params leaves the arc as it was.
         */
        private fun updateProgress(params: UploadParams?) {
            params?.let {
                val fileSize = it.size
                itemView.findViewById<ArcProgressView>(R.id.mProgressarcBar).setMax(fileSize.toInt())
            }
            params?.let {
                val progress = params.uploadSize.toInt()
                itemView.findViewById<ArcProgressView>(R.id.mProgressarcBar).setProgress(progress)
            }
            params?.let {
                val persent = params.uploadSize
            }
        }
    }

    inner class TitleViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Only DownloadItemTitle items set the title text; other items leave the view unchanged.
         */
        fun bind(item: DownloadItem) {
            val itemView = itemView
            if (item is DownloadItemTitle) {
                itemView.findViewById<TextView>(R.id.mDownloadTitleView).text = item.title
            }
        }
    }

    interface ItemListener {
        fun onItemAction(action: String)
    }
}
