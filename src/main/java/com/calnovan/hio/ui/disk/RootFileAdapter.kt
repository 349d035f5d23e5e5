/*
 * Shows root-level disk entries as disk_cloud_list_item rows and keeps a single checked row
 * through each row's dot view, mdian. A full bind (empty payloads) sets the icon, count, name,
 * size, date and dot. A payload bind only sets the dot's selected state from checkedPosition.
 * Tapping a dot runs ItemClickHandler, which updates the items' isSelect, checkedPosition and
 * selectedCount, then reports to the OnItemCheckedListener. bind reads selectLimit and
 * selectionMode, so changes to them show only after rows rebind.
 */
package com.calnovan.hio.ui.disk

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenmelix.sdk.core.util.TextFormater
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.FileUtils.FileIconUtils
import com.calnovan.hio.data.disk.RootPageList
import kotlinx.android.synthetic.main.disk_cloud_list_item.view.*

class RootFileAdapter(private val mList: List<RootPageList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * This is sent with notifyItemChanged so the row rebinds through the payload branch, which
         * only refreshes the dot.
         */
        const val PAYLOAD_CHECKED = 0
    }

    interface OnItemCheckedListener {
        fun onItemChecked(item: RootPageList?, selectedCount: Int)
    }

    override fun getItemCount(): Int = mList.size

    // When false, every full bind clears the dot's selected state instead of mirroring isSelect.
    private var selectionMode = false
    // ItemClickHandler keeps this count. Replacing a check adds one and then removes one, so a
    // count of 1 stays 1 when another row is picked.
    private var selectedCount = 0
    // A value of 100 hides the dot on every row. Any other value hides it only for rows whose
    // parentId starts with "root"; a null parentId keeps the dot visible.
    private var selectLimit = 0
    internal var itemListener: ItemSelectCallback? = null
    private var checkedListener: OnItemCheckedListener? = null
    // -1 means no row is checked; otherwise this is the position last checked through a dot tap.
    private var checkedPosition = -1

    fun setSelectLimit(limit: Int) {
        selectLimit = limit
    }

    fun setItemListener(itemListener: ItemSelectCallback) {
        this.itemListener = itemListener
    }

    fun updateSelectedCount(count: Int) {
        selectedCount = count
    }

    fun setItemCheckedListener(itemCheckedListener: OnItemCheckedListener) {
        checkedListener = itemCheckedListener
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    fun getCheckedPosition(): Int = checkedPosition

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    // RecyclerView calls this overload; the two-argument one above is left empty.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        (holder as FileViewHolder).bind(mList[position], position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.disk_cloud_list_item, parent, false)
        return FileViewHolder(view)
    }

    inner class FileViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val adapter: RootFileAdapter
            get() = this@RootFileAdapter

        fun bind(item: RootPageList, position: Int, payloads: List<Any>) {
            with(itemView) {
                if (payloads.isEmpty()) {
                    // file type 0 is a folder, 3 a shared entry
                    when (item.fileType) {
                        0 -> {
                            mFileTypeIv.setImageResource(R.drawable.ic_file_files)
                            // The count is made visible first, so a recycled row that was hidden
                            // for another item shows again. It is then hidden if totalFileCount is
                            // null.
                            mFileCountTv.visibility = View.VISIBLE
                            when (item.totalFileCount) {
                                null -> mFileCountTv.visibility = View.GONE
                                else -> mFileCountTv.text = BaseDataInit.instance.getString(R.string.disk_file_count, item.totalFileCount)
                            }
                        }
                        3 -> {
                            mFileTypeIv.setImageResource(R.drawable.ic_file_share)
                            mFileCountTv.visibility = View.VISIBLE
                            // Removes any compound drawables from the count view for shared
                            // entries.
                            mFileCountTv.setCompoundDrawables(null, null, null, null)
                            mFileCountTv.text = itemView.context.getString(R.string.disk_file_sub_name)
                        }
                        else -> {
                            mFileTypeIv.setImageResource(FileIconUtils.getFileIcon(item.fileFullName))
                            mFileCountTv.visibility = View.GONE
                        }
                    }
                    // Shared entries use mPublicFileNameTv and hide mFileNameTv, and all others do
                    // the reverse, so both views are set on every bind.
                    when (item.fileType) {
                        3 -> {
                            mPublicFileNameTv.visibility = View.VISIBLE
                            mFileNameTv.visibility = View.GONE
                            mPublicFileNameTv.text = item.fileFullName
                        }
                        else -> {
                            mPublicFileNameTv.visibility = View.GONE
                            mFileNameTv.visibility = View.VISIBLE
                            mFileNameTv.text = item.fileFullName
                        }
                    }
                    when (selectLimit) {
                        100 -> mdian.visibility = View.GONE
                        else -> {
                            when (item.parentId?.startsWith("root") == true) {
                                true -> mdian.visibility = View.GONE
                                false -> mdian.visibility = View.VISIBLE
                            }
                        }
                    }

                    mFileSizeTv.text = item.fileSize?.run { TextFormater.getDataSize(this) }
                    mFileTimeTv.text = DateUtils.formatDate(java.util.Date(DateUtils.parseToMillis(item.createDate)))
                    when (selectionMode) {
                        true -> mdian.isSelected = mList[position].isSelect
                        false -> mdian.isSelected = false
                    }
                } else {
                    // In a payload bind only the row at checkedPosition shows the dot selected, so
                    // a previously checked row turns off once checkedPosition has moved.
                    mdian.isSelected = checkedPosition == position
                }

                // Both listeners are replaced on every bind because views are recycled; they
                // capture this bind's payloads, item and position.
                mdian.setOnClickListener(ItemClickHandler(itemView, this@FileViewHolder, payloads, item, position))
                itemView.setOnClickListener(RootPageClickListener(this@FileViewHolder, mList, item, position))
            }
        }

    }

    // Toggles a row's dot. A tap on a row that is neither checked nor flagged isSelect checks that
    // row and unchecks the previous one; any other tap clears the check.
    class ItemClickHandler(
            private val itemView: View,
            private val holder: FileViewHolder,
            private val payloads: List<Any>,
            private val item: RootPageList,
            private val position: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            val adapter = holder.adapter
            if (adapter.checkedPosition != position && !adapter.mList[position].isSelect) {
                adapter.selectedCount++
                itemView.mdian.isSelected = true
                adapter.mList[position].isSelect = true
                // Unchecks the previous row. The count drops back, and notifyItemChanged queues a
                // payload rebind that runs after checkedPosition is updated below, so that row's
                // dot turns off.
                if (adapter.checkedPosition != -1) {
                    adapter.selectedCount--
                    adapter.notifyItemChanged(adapter.checkedPosition, PAYLOAD_CHECKED)
                    // The previous position may lie past the end of a list that has shrunk, so its
                    // flag is cleared only when in range; for example, position 2 is in range in a
                    // 3-item list.
                    if (adapter.checkedPosition <= adapter.mList.size - 1) {
                        adapter.mList[adapter.checkedPosition].isSelect = false
                    }
                }
                adapter.checkedPosition = position
                adapter.checkedListener?.onItemChecked(adapter.mList[position], adapter.selectedCount)//通知视图刷新
            } else {//重新选择取消之前的选择
                // Clears the check and reports a null item with a count of 0 to the listener.
                adapter.checkedPosition = -1
                adapter.mList[position].isSelect = false
                adapter.checkedListener?.onItemChecked(null, 0)
                itemView.mdian.isSelected = false
            }
        }

    }


    /** Selection mode as a property, for callers that read and set it directly. */
    var isSelectionMode: Boolean
        get() = selectionMode
        // JvmName avoids a JVM signature clash with setSelectionMode(Boolean), which the default
        // setter name would produce.
        @JvmName("updateSelectionMode") set(value) {
            selectionMode = value
        }

    // Set through the lambda overload of setItemListener; it receives an action code and the row's
    // item.
    internal var itemActionListener: ((Int, RootPageList) -> Unit)? = null

    /** Listener for a row action (ItemRoot.ITEM_DOWNLOAD, ItemRoot.ITEM_MORE) with the row's item. */
    fun setItemListener(listener: (Int, RootPageList) -> Unit) {
        itemActionListener = listener
    }

    /** Positions of the rows that are checked. */
    fun getCheckedItem(): List<Int> = mList.indices.filter { mList[it].isSelect }

}
