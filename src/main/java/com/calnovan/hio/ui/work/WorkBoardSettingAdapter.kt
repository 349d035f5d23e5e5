/*
 * Shows a board-setting list in a RecyclerView, rendering items of type 1 as content rows and
 * every other type as title rows. Content rows show a name, checkbox, setting link and an add or
 * remove icon. Each bind attaches fresh click listeners that report back through the single
 * ItemActionListener. Setting editMode rebinds every row so the icon appears or hides. Clicks do
 * nothing while listener is null, so the caller must set it.
 */
package com.calnovan.hio.ui.work

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.RecyclerView.ViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.WorkBoardSettingItem
import kotlinx.android.synthetic.main.work_item_board_setting_content.view.*
import kotlinx.android.synthetic.main.work_item_board_setting_title.view.*

class WorkBoardSettingAdapter(dataList: List<WorkBoardSettingItem>) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        const val TITLE = 0
        const val CONTENT = 1
    }

    // Holds the constructor list itself, so a caller that changes that list must notify the
    // adapter.
    val items = dataList
    var editMode = false
        set(value) {
            // A full refresh is needed because the icon visibility of every bound row depends on
            // this flag.
            field = value
            notifyDataSetChanged()
        }

    var listener: WorkBoardSettingAdapter.ItemActionListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only type 1 counts as content; for example, type 0 and type 2 both become TITLE.
        return if (items[position].type == CONTENT) CONTENT else TITLE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemViewType).let {
            when (it) {
                TITLE -> (holder as TitleViewHolder).bindData(position)
                CONTENT -> (holder as ContentViewHolder).bindData(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
        // Any view type other than CONTENT gets the title layout.
        return when (type) {
            CONTENT -> ContentViewHolder(inflateView(parent, R.layout.work_item_board_setting_content))
            else -> TitleViewHolder(inflateView(parent, R.layout.work_item_board_setting_title))
        }
    }

    private fun inflateView(parent: ViewGroup, layoutId: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

    inner class ContentViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bindData(position: Int) {
            val item = items[position]
            // The icon shows only in edit mode. It is a minus for a shown item and an add icon for
            // a hidden one.
            itemView.imageIcon.visibility = if (editMode) View.VISIBLE else View.GONE
            val showed = item.isShow
            if (showed)
                itemView.imageIcon.setImageResource(R.drawable.ic_work_board_setting_mnus)
            else
                itemView.imageIcon.setImageResource(R.drawable.ic_work_board_setting_add)

            if (item.moduleSetting) {
                itemView.tvAppSetting.visibility = View.VISIBLE
            } else {
                itemView.tvAppSetting.visibility = View.GONE
            }

            if (item.hidenCheckBox) {
                itemView.checkboxHidenDeatail.visibility = View.GONE
            } else {
                itemView.checkboxHidenDeatail.visibility = View.VISIBLE
            }
            itemView.checkboxHidenDeatail.isChecked = item.checkState
            itemView.tvBoardItemName.text = item.name
            // Listeners are rebuilt on every bind so that they carry this position and shown
            // state.
            itemView.imageIcon.setOnClickListener(ItemIconClickListener(this, this@WorkBoardSettingAdapter, showed, position))
            itemView.tvAppSetting.setOnClickListener(AppSettingClickListener(this, this@WorkBoardSettingAdapter))
            itemView.checkboxHidenDeatail.setOnClickListener(CheckBoxClickListener(this, item, this@WorkBoardSettingAdapter))

        }

    }

    inner class TitleViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bindData(position: Int) {
            itemView.tvTitleName.text = items[position].name
        }
    }

    interface ItemActionListener {
        fun onItemAdd(position: Int)
        fun onItemRemove(position: Int)
        fun onAppSettingClick();

        fun onCheckChanged(check: Boolean, appid: String)
    }
}
