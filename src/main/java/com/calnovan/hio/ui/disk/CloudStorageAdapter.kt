/*
 * Shows a fixed list of CloudStorage entries in a RecyclerView, inflating one row per entry, and
 * forwards row clicks to an optional listener. Rows with type 0 show the plain tendName with the
 * personal icon. Every other type puts the company name string in front and uses the company icon.
 * The listener field is read at click time, so a listener set after binding still takes effect.
 */
package com.calnovan.hio.ui.disk

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudStorage

class CloudStorageAdapter(private val lists: List<CloudStorage>) : RecyclerView.Adapter<CloudStorageAdapter.CloudStorageViewHolder>() {

    companion object

    interface OnItemClickListener {
        fun onItemClick(item: CloudStorage)
    }

    /**
     * Null until setOnItemClickListener is called; clicks made before then are ignored.
     */
    private var itemListener: OnItemClickListener? = null

    override fun getItemCount() = lists.size

    fun setOnItemClickListener(itemListener: OnItemClickListener) {
        this.itemListener = itemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudStorageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.disk_cloud_stoage_item, parent, false)
        return CloudStorageViewHolder(view)
    }

    override fun onBindViewHolder(holder: CloudStorageAdapter.CloudStorageViewHolder, position: Int) {
        holder.bind(lists[position])
    }

    inner class CloudStorageViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        fun bind(item: CloudStorage) {
            val itemView = itemView
            when (item.type) {
                0 -> {
                    itemView.findViewById<TextView>(R.id.mCloudItemName).text = item.tendName
                    itemView.findViewById<ImageView>(R.id.mCloudIm).setImageResource(R.drawable.ic_cloud_person_turnstorage)
                }
                else -> {
                    // For example, a company name string "X" and tendName "North" display as
                    // "X-North".
                    itemView.findViewById<TextView>(R.id.mCloudItemName).text = itemView.context.getString(R.string.disk_company_name) + "-" + item.tendName
                    itemView.findViewById<ImageView>(R.id.mCloudIm).setImageResource(R.drawable.ic_cloud_company_turnstorage)
                }
            }
            // The click handler is set again on every bind, so a recycled holder reports its
            // current item rather than the one it showed before.
            itemView.setOnClickListener {
                itemListener?.onItemClick(item)
            }
        }
    }
}
