/*
 * Lists CloudTreeList entries as disk_cloud_list_item rows, choosing the icon from each entry's
 * fileType and hiding the size and dot views. Binding is done only in the payload overload. Each
 * row gets a TreeItemClickListener tied to its holder and item. Callers store an
 * OnTreeItemCheckedListener here through setItemCheckedListener.
 */
package com.calnovan.hio.ui.disk

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileUtils.FileIconUtils
import com.calnovan.hio.data.disk.CloudTreeList
import kotlinx.android.synthetic.main.disk_cloud_list_item.view.*

class CloudTreeAdapter(private val mList: List<CloudTreeList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {}

    override fun getItemCount(): Int = mList.size

    internal var listener: OnTreeItemCheckedListener? = null

    fun setItemCheckedListener(itemCheckedListener: OnTreeItemCheckedListener) {
        listener = itemCheckedListener
    }

    // RecyclerView binds through the payload overload below, which is overridden, so this one is
    // left empty.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as TreeViewHolder).bind(mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TreeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.disk_cloud_list_item, parent, false))
    }

    // Its adapter property lets click listeners built from the holder reach this adapter,
    // including the adapter's internal listener.
    inner class TreeViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val adapter: CloudTreeAdapter get() = this@CloudTreeAdapter

        fun bind(item: CloudTreeList) {
            with(itemView) {
                // file type 0 is a folder, 3 a shared entry
                when (item.fileType) {
                    0 -> {
                        mFileTypeIv.setImageResource(R.drawable.ic_file_files)
                        // Only folders hide the count; other types leave its visibility as the
                        // recycled view had it.
                        mFileCountTv.visibility = View.GONE
                    }
                    3 -> {
                        mFileTypeIv.setImageResource(R.drawable.ic_file_share)
                    }
                    else -> {
                        mFileTypeIv.setImageResource(FileIconUtils.getFileIcon(item.name))
                    }
                }
                mFileNameTv.text = item.name
                mFileTimeTv.text = item.updateDate
                mdian.visibility = View.GONE
                mFileSizeTv.visibility = View.GONE
                // The listener is reattached on every bind because rows are recycled for other
                // items.
                setOnClickListener(TreeItemClickListener(this@TreeViewHolder, item))
            }
        }
    }

    interface OnTreeItemCheckedListener {
        fun onItemChecked(item: CloudTreeList)
    }
}
