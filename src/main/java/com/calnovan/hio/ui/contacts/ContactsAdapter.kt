/*
 * Binds a list of outside contacts into swipeable rows whose controls and tap handling depend on
 * operateMode. Each row shows an avatar, name, company and manager, with fallback text where these
 * are missing, plus a checkbox image chosen from the item's checkStatus. Taps go to a single
 * optional ItemActionListener: mode 0 reports a plain item click, modes 1 and 2 toggle selection,
 * and mode 4 reports a select. updateListType refreshes the rows itself, while setMode only stores
 * the value.
 */
package com.calnovan.hio.ui.contacts

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.entity.OutSideContactsBean
import com.calnovan.hio.widget.OrgAvatar

/**
 *
 *  checkStatus （1未选中 2已选中 3已选中但是不允许删除 4不可点击不可选中）
 *
 */
class ContactsAdapter(val data: List<OutSideContactsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //listType = -1 时不显示滑动区和删除按钮

    var listType = 0


    /**
     * Mode 0 shows the swipe and delete controls and hides the checkbox, modes 1 and 2 show the
     * checkbox, and mode 4 hides both; any other value matches no branch in bindData or in the
     * click handler.
     */
    var operateMode = 0//正常

    private var listener: ItemActionListener? = null

    /**
     * The position passed to each callback is the one captured when the row was bound, not re-read
     * at tap time.
     */
    interface ItemActionListener {
        fun onItemClick(bean: OutSideContactsBean, position: Int)
        fun onCheckedChange(bean: OutSideContactsBean, position: Int, srtChecked: Boolean)
        fun onItemSelect(bean: OutSideContactsBean, position: Int)
        fun onDeleteClick(bean: OutSideContactsBean, position: Int)

    }

    fun setItemActionListener(listener: ItemActionListener) {
        this.listener = listener
    }

    /**
     * Rows that are already bound keep their old mode until the caller triggers a rebind, for
     * example with notifyDataSetChanged or updateListType.
     */
    fun setMode(mode: Int) {
        operateMode = mode
    }

    /**
     * Rebinds every row so the swipe and delete visibility follow the new type.
     */
    fun updateListType(type: Int) {
        listType = type
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size


    /**
     * Every holder comes from onCreateViewHolder, so this cast always holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContactViewHolder).bindData(position)
    }

    /**
     * There is a single view type, so every row uses the same swipe layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contacts_item_swipe_outside_contacts, parent, false)
        return ContactViewHolder(view)
    }

    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: OrgAvatar = itemView.findViewById(R.id.headAvatar)
        private val nameView: TextView = itemView.findViewById(R.id.tvDepartmentName)
        private val companyView: TextView = itemView.findViewById(R.id.tvCompany)
        private val deleteView: TextView = itemView.findViewById(R.id.mDeleteView)
        private val managerView: TextView = itemView.findViewById(R.id.textManager)
        private val swipeContainer: LinearLayout = itemView.findViewById(R.id.llSwipContaner)
        private val itemContainer: RelativeLayout = itemView.findViewById(R.id.rlContainer)


        @SuppressLint("SetTextI18n")
        fun bindData(position: Int) {
            val bean = data[position]

            // Modes other than 0, 1, 2 and 4 leave the recycled view's visibilities as they were.
            when (operateMode) {
                0 -> {
                    // listType only has an effect in mode 0; modes 1, 2 and 4 hide the swipe area
                    // whatever it is.
                    if (listType == -1) {
                        swipeContainer.visibility = View.GONE
                        deleteView.visibility = View.GONE
                    } else {
                        swipeContainer.visibility = View.VISIBLE
                        deleteView.visibility = View.VISIBLE
                    }

                    itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility = View.GONE
                }
                1, 2 -> {
                    swipeContainer.visibility = View.GONE
                    deleteView.visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility = View.VISIBLE //选择模式 显示选择框
                }

                4 -> {
                    swipeContainer.visibility = View.GONE
                    deleteView.visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility = View.GONE


                }
            }

            //设置 设置选择框
            val checkStatus = bean.checkStatus
            // The checkbox image is set in every mode, even when the checkbox is hidden.
            setCheckboxImage(itemView.findViewById(R.id.checkboxOrg), checkStatus)
            AvatarLoader.load(itemView.context, avatar, bean.url, bean.gender)
            avatar.setSencondDrawable(bean.workStatus)
            itemView.findViewById<ImageView>(R.id.imageAttention).visibility = if (bean.starState) View.VISIBLE else View.GONE
            nameView.text = bean.name
            // TextUtils.isEmpty treats both null and "" as empty, so either one shows the
            // no-company text.
            companyView.text = if (TextUtils.isEmpty(bean.company)) {
                itemView.resources.getString(R.string.contacts_no_company)
            } else {
                bean.company
            }
            // Only null falls back here; an empty manager string shows as blank.
            managerView.text = bean.manager ?: itemView.context.getString(R.string.contacts_no_person)
            // checkStatus and position are captured at bind time, so after a toggle the row must
            // be rebound before the next tap sees the new status.
            itemContainer.setOnClickListener {
                when (operateMode) {
                    0 -> {
                        listener?.onItemClick(bean, position)
                    }

                    1, 2 -> {
                        // Status 1 reports true and status 2 reports false; status 3, 4 or null
                        // reports nothing, so those rows can't be toggled.
                        if (checkStatus == 2) {
                            listener?.onCheckedChange(bean, position, false)
                        } else if (checkStatus == 1) {
                            listener?.onCheckedChange(bean, position, true)
                        }

                    }

                    4 -> {
                        listener?.onItemSelect(bean, position)
                    }
                }
            }
            // Rows are rebound before the listener hears of the delete, so any change the listener
            // then makes to data needs another refresh.
            deleteView.setOnClickListener {
                notifyDataSetChanged()
                listener?.onDeleteClick(bean, position)

            }
        }

    }

    /**
     * 设置选择图标
     */
    fun setCheckboxImage(imageView: ImageView, status: Int?) {
        // Status 1, null or any other unlisted value falls through to the normal image.
        when (status) {
            2 -> imageView.setImageResource(R.drawable.checkbox_bg_checked)
            3 -> imageView.setImageResource(R.drawable.checkbox_bg_already_checked)
            4 -> imageView.setImageResource(R.drawable.checkbox_bg_unavailableble)
            else -> imageView.setImageResource(R.drawable.checkbox_bg_nomal)
        }
    }

    /**
     * Ids follow position, so an item's id shifts when earlier items are removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object

    interface OnAdapterItemClickListener {
        fun onAdapterItemClick(outSideContactsBean: OutSideContactsBean)
    }

    /** Row taps and check changes both reach the one listener; deletes go nowhere. */
    fun setListener(listener: OnAdapterItemClickListener) {
        // srtChecked is dropped here, so the wrapped listener can't tell a check from an uncheck.
        setItemActionListener(object : ItemActionListener {
            override fun onItemClick(bean: OutSideContactsBean, position: Int) = listener.onAdapterItemClick(bean)
            override fun onCheckedChange(bean: OutSideContactsBean, position: Int, srtChecked: Boolean) = listener.onAdapterItemClick(bean)
            override fun onItemSelect(bean: OutSideContactsBean, position: Int) = listener.onAdapterItemClick(bean)
            override fun onDeleteClick(bean: OutSideContactsBean, position: Int) {}
        })
    }

    /**
     * This filters on selected, not on checkStatus; items whose selected is false or null are left
     * out.
     */
    fun getSelectedList(): List<OutSideContactsBean> = data.filter { it.selected == true }
}
