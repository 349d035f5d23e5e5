/*
 * Renders CloudContent rows in a RecyclerView with a type icon, a folder count, the size, name and
 * creation time, and a selection dot (mdian). All binding goes through the payload overload. An
 * empty payload list does a full bind. A non-empty list only refreshes the dot's selected state
 * from currentPosition, so a caller can set currentPosition and notify with a payload for a cheap
 * single-choice update. mode, sourceType and selectable decide whether the dot shows and how it is
 * selected. Taps on the dot and the row are handed to CloudItemClickListener2 and
 * CloudContentClickListener.
 */
package com.calnovan.hio.ui.disk

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fenmelix.sdk.core.util.TextFormater
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import java.util.Date
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.disk.CloudContent

/**
 * sourceType defaults to 0. The values 1 and 4 change when bindItem hides the dot.
 */
class CloudListAdapter(internal val list: List<CloudContent>, private val sourceType:Int=0) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudViewHolder {
        return CloudViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.disk_cloud_list_item, parent, false)
        )
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which handles both full
     * and partial binds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // should not call this
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates CloudViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        (holder as CloudViewHolder).bindItem(list[position], position, payloads)
    }

    /**
     * A mode of 100 hides the dot on every row during a full bind.
     */
    private var mode = 0
    /**
     * When true, a full bind mirrors each item's isSelect onto the dot; when false, the dot is
     * cleared.
     */
    private var selectable = false
    internal var checkedIndex = 0
    internal var itemListener: ItemSelectCallback? = null
    internal var itemCheckedListener: ItemCheckedListener? = null
    /**
     * -1 means no row is current; payload binds compare it to the row position, so -1 selects no
     * dot.
     */
    private var currentPosition = -1

    fun setItemListener(itemListener: ItemSelectCallback) {
        this.itemListener = itemListener
    }

    fun setCheckedIndex(checkedIndex: Int) {
        this.checkedIndex = checkedIndex
    }

    fun setItemCheckedListener(itemCheckedListener: ItemCheckedListener) {
        this.itemCheckedListener = itemCheckedListener
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    inner class CloudViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        val adapter: CloudListAdapter get() = this@CloudListAdapter

        fun bindItem(item: CloudContent, position: Int, payloads: List<Any>) {
            with(itemView) {
                // An empty payload list means a full rebind of every view. Otherwise only the dot
                // state below is touched.
                if (payloads.isEmpty()) {
                    //0:文件夹，3：分享
                    when (item.fileType) {
                        0 -> {
                            findViewById<ImageView>(R.id.mFileTypeIv).setImageResource(R.drawable.ic_file_files)
                            // A null fileCount counts as 0 and hides the count. For example, a
                            // fileCount of 3 shows the count view with disk_file_count formatted
                            // with 3.
                            if (item.fileCount ?: 0 > 0) {
                                findViewById<TextView>(R.id.mFileCountTv).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.mFileCountTv).text =
                                    BaseDataInit.getContext().getString(R.string.disk_file_count, item.fileCount)
                            } else {
                                findViewById<TextView>(R.id.mFileCountTv).visibility = View.GONE
                            }
                        }
                        // Share rows show the share icon and never a count. The dot is hidden here
                        // and again by the visibility checks further down.
                        3 -> {
                            findViewById<ImageView>(R.id.mFileTypeIv).setImageResource(R.drawable.ic_file_share)
                            // Share rows show no count, so mFileCountTv is hidden.
                            findViewById<TextView>(R.id.mFileCountTv).visibility = View.GONE
                            findViewById<ImageView>(R.id.mdian).visibility = View.GONE
                        }
                        else -> {
                            findViewById<ImageView>(R.id.mFileTypeIv).setImageResource(
                                FileUtils.FileIconUtils.getFileTypeIcon(item.fileFullName)
                            )
                            findViewById<TextView>(R.id.mFileCountTv).visibility = View.GONE
                        }
                    }
                    // A null, zero or negative size hides the size view instead of showing an
                    // empty or 0 size.
                    if (item.fileSize != null && item.fileSize!! > 0) {
                        findViewById<TextView>(R.id.mFileSizeTv).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.mFileSizeTv).text =
                            TextFormater.getDataSize(item.fileSize!!)
                    } else {
                        findViewById<TextView>(R.id.mFileSizeTv).visibility = View.GONE
                    }

                    findViewById<TextView>(R.id.mFileNameTv).text = item.fileFullName
                    // createDate is parsed to milliseconds, then formatted for display.
                    findViewById<TextView>(R.id.mFileTimeTv).text =
                        DateUtils.formatTime(Date(DateUtils.parseToMillis(item.createDate)))

                    // The first matching case wins. mode 100 or sourceType 1 hides the dot; then
                    // share rows hide it; then folders hide it when sourceType is 4. Any other row
                    // shows it. For example, a file (type 2) with mode 0 and sourceType 4 shows
                    // the dot.
                    if (mode == 100 || sourceType == 1) {
                        findViewById<ImageView>(R.id.mdian).visibility = View.GONE
                    } else if (item.fileType == 3) {
                        findViewById<ImageView>(R.id.mdian).visibility = View.GONE
                    } else if (item.fileType == 0 && sourceType == 4) {
                        findViewById<ImageView>(R.id.mdian).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(R.id.mdian).visibility = View.VISIBLE
                    }
                    // list[position] is the same element as item, so the dot reflects that item's
                    // isSelect flag.
                    if (selectable) {
                        findViewById<ImageView>(R.id.mdian).isSelected = list[position].isSelect
                    } else {
                        findViewById<ImageView>(R.id.mdian).isSelected = false
                    }
                } else {
                    // Partial bind: only this row's dot is updated. For example, with
                    // currentPosition 2, row 2 is selected and every other rebound row is cleared.
                    findViewById<ImageView>(R.id.mdian).isSelected = (currentPosition == position)
                }
                // Both listeners are reattached on every bind, full or partial, so they capture
                // the current item and position rather than a stale one from a recycled holder.
                findViewById<ImageView>(R.id.mdian).setOnClickListener(CloudItemClickListener2(this, this@CloudViewHolder, list, item, position))
                this@CloudViewHolder.itemView.setOnClickListener(CloudContentClickListener(this@CloudViewHolder, payloads, item, position))
            }
        }
    }

    /**
     * Callback for a checked row. content is nullable, and position carries the meaning the
     * listener gives it.
     */
    interface ItemCheckedListener {

        fun onItemChecked(content: CloudContent?, position: Int)
    }

    companion object
}
