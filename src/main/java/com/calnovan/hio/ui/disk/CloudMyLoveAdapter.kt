/*
 * RecyclerView adapter for favorite entries, where each row's dot checks one entry at a time.
 * Every bind goes through the payload overload. A full bind draws the whole row, while a payload
 * bind only resyncs the dot from selectedPosition. A dot tap updates the item's isSelect flag,
 * repaints the previous row through a payload notify, and reports the result to
 * ItemCheckedListener. getCloudSelectList reads the isSelect flags back.
 */
package com.calnovan.hio.ui.disk

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenmelix.sdk.core.util.TextFormater
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.disk.CloudMyLoveContent
import kotlinx.android.synthetic.main.disk_cloud_list_item.view.*

public class CloudMyLoveAdapter(private val mList: MutableList<CloudMyLoveContent>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Index of the checked row, or -1 when none.
    private var selectedPosition = -1
    // Starting from 0, taps move this only between 0 and 1; switching rows keeps it at 1.
    private var selectedCount = 0
    // When false, full binds draw every dot unchecked whatever the item's isSelect says.
    private var selectMode = false
    private var itemCheckedListener : ItemCheckedListener ?= null
    private var itemListener: ItemListener? = null

    override fun getItemCount() = mList.size

    // payloads is empty for a full bind and holds 0 when triggered by the notify in the dot
    // listener.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as CloudMyLoveViewHolder).bind(mList[position],position,payloads)
    }

    inner class CloudMyLoveViewHolder (rootView: View) : RecyclerView.ViewHolder(rootView){
        fun bind(item: CloudMyLoveContent,position:Int,payloads: MutableList<Any>) {
            with(itemView) {
                if(payloads.isEmpty()){
                    // fileType 0 gets the ic_file_files icon and a visible count view; null or any
                    // other value picks an icon from fileFullName.
                    if(item.fileType == null || item.fileType != 0 ){
                        mFileTypeIv.setImageResource(FileUtils.FileIconUtils.getFileIcon(item.fileFullName))
                    } else{
                        mFileTypeIv.setImageResource(R.drawable.ic_file_files)
                        mFileCountTv.visibility = View.VISIBLE
                    }
                    mFileSizeTv.text = TextFormater.getDataSize(item.fileSize ?: 0)
                    mFileNameTv.text = item.fileFullName
                    mFileTimeTv.text = item.createDate
                    if(selectMode){
                        mdian.isSelected = mList[position].isSelect
                    }else {
                        mdian.isSelected =false
                    }

                }else{
                    // The row is checked exactly when it is the current selectedPosition.
                    mdian.isSelected = (selectedPosition == position)
                }

                // The listener captures the bind-time position and uses that index until the row
                // is rebound.
                mdian.setOnClickListener{
                    // Selecting a new row unchecks the previous one, so the dot acts as a single
                    // choice, and selectedCount grows only when no row was selected before.
                    if (selectedPosition != position && !mList[position].isSelect ) {
                        if (selectedPosition == -1) selectedCount++
                        mdian.isSelected = true
                        mList[position].isSelect = true

                        if (selectedPosition != -1) {
                            // The repaint runs after this handler returns, when selectedPosition
                            // already holds the new row, so the old row's dot turns off.
                            this@CloudMyLoveAdapter.notifyItemChanged(selectedPosition,0)
                            // 防止下标越界
                            if (selectedPosition <= mList.size - 1) {
                                mList[selectedPosition].isSelect = false
                            }
                        }
                        selectedPosition = position
                        // The second argument is selectedCount, not a row index, despite the
                        // parameter name.
                        itemCheckedListener?.onItemChecked(mList[position], selectedCount)
                    }else {
                        // Tapping the selected row clears it, resets selectedCount and reports
                        // null with 0.
                        selectedPosition = -1
                        selectedCount = 0
                        mList[position].isSelect = false
                        itemCheckedListener?.onItemChecked(null, 0)
                        mdian.isSelected = false
                    }

                }

                setOnClickListener {
                    itemListener?.onItemClick(item)
                }
            }
        }
    }

    // Left empty because the payload overload handles every bind.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CloudMyLoveViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.disk_cloud_list_item,parent , false))

    fun setItemListener(itemListener: ItemListener) {
        this.itemListener = itemListener
    }

    // Sets the counter directly; a later tap with no row selected adds 1, e.g. 3 becomes 4.
    fun setSelectedCount(selectedCount: Int) {
        this.selectedCount = selectedCount
    }

    fun setItemCheckedListener(itemCheckedListener: ItemCheckedListener) {
        this.itemCheckedListener = itemCheckedListener
    }

    // Only applies on the next full bind, so visible rows keep their dots until rebound.
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    interface ItemListener{
        fun onItemClick(item: CloudMyLoveContent)
    }

    interface ItemCheckedListener{
        fun onItemChecked(item: CloudMyLoveContent?, position: Int)
    }

    companion object

    /** The favourites that are checked. */
    fun getCloudSelectList(): List<CloudMyLoveContent> = mList.filter { it.isSelect }
}
