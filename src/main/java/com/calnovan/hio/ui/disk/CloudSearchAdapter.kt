/*
 * Shows cloud search results in a RecyclerView, one disk_cloud_list_item row per
 * CloudSearchListData. Each bind hides the dot and count views, then fills in the size, the icon,
 * the date and a name with the search keyword marked. It also attaches a SearchItemClickListener
 * built from the holder and the row data, and the holder's adapter property lets that listener
 * reach this adapter and its itemListener.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenmelix.sdk.core.util.TextFormater
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileUtils.FileIconUtils
import com.calnovan.hio.data.disk.CloudSearchListData
import com.calnovan.hio.widget.keyboard.EmojiconUtils
import kotlinx.android.synthetic.main.disk_cloud_list_item.view.*

class CloudSearchAdapter(private val mList: List<CloudSearchListData>, private val mContext: Context) : RecyclerView.Adapter<CloudSearchAdapter.ItemViewHolder>() {
    // This stays null until setItemListener is called, so readers must allow for null.
    private var itemListener: ItemSelectCallback? = null
    override fun getItemCount(): Int = mList.size

    fun getItemListener(): ItemSelectCallback? = itemListener

    fun setItemListener(itemListener: ItemSelectCallback) {
        this.itemListener = itemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.disk_cloud_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mList[position])
    }

    inner class ItemViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val adapter: CloudSearchAdapter get() = this@CloudSearchAdapter

        fun bind(data: CloudSearchListData?) {
            itemView.apply {
                mdian.visibility = View.GONE
                mFileCountTv.visibility = View.GONE
                mFileSizeTv.text = data?.fileSize?.run { TextFormater.getDataSize(this) }
                mFileTypeIv.setImageResource(FileIconUtils.getFileIcon(data?.fileFullName))
            }
            // A null name becomes the text "null" here, which is short enough to take the else
            // branch.
            val str = data?.fileFullName.toString()
            // long names keep the first 12 and the last 5 characters
            if (str.length > 20) {
                // Example: a 25-character name keeps characters 0 to 11, then "...", then
                // characters 20 to 24, giving 20 characters.
                val newStr = (str.substring(0, 12) + "..." + str.substring(str.length - 5, str.length))
                // With no keyWord the name view receives null text; otherwise it gets the
                // highlighted spannable.
                itemView.mFileNameTv.setText(data?.keyWord?.run {
                    EmojiconUtils.getSearchGroupText(mContext, newStr, this)
                }, TextView.BufferType.SPANNABLE)
            } else {
                itemView.mFileNameTv.setText(data?.keyWord?.run { EmojiconUtils.getSearchGroupText(mContext, data.fileFullName.toString(), this) }, TextView.BufferType.SPANNABLE)
            }

            itemView.mFileTimeTv.text = data?.createDate

            itemView.setOnClickListener(SearchItemClickListener(this, data))
        }
    }
}
