/*
 * RecyclerView adapter that renders an organisation tree for browsing, or for choosing people and
 * departments. Each OrgItem's getItemType picks both the holder built in onCreateViewHolder and
 * the branch taken in onBindViewHolder, so the two switches must stay in step for the casts to
 * succeed. Holders read datas and mode and report clicks to the optional OrgItemActionListener;
 * they change no item state here. A row's check status is read at bind time, drawn by
 * setCheckStatusImage and captured in its click listener, so callers must update the items and
 * notify the adapter before a change shows.
 */
package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.org.OrgCheckAll
import com.calnovan.hio.data.org.OrgDepartment
import com.calnovan.hio.data.org.OrgItem
import com.calnovan.hio.data.org.OrgUser
import com.calnovan.hio.widget.AvatarItem
import com.calnovan.hio.widget.OrgAvatar

/**
 * 选择企业结构Adapter
 */
class OrgStructureAdapter(
        val datas: List<OrgItem>, val mode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until set, directly or through setListener; while it is null every click is ignored.
     */
    internal var listener: OrgItemActionListener? = null
    /**
     * When true, person rows show the edit icon, and in TYPE_CHECK_SELECT mode a person click
     * stops toggling the check.
     */
    private var isSelectAllChecked = false

    /**
     * Rebinds every row, because the flag is read only during binding.
     */
    fun setSelectAllChecked(checked: Boolean) {
        isSelectAllChecked = checked
        notifyDataSetChanged()
    }

    /**
     * Each callback gets the row's item and adapter position; isCheck is the state the row should
     * move to, derived from its bound status.
     */
    interface OrgItemActionListener {

        fun onDepartmentCheck(data: OrgDepartment, index: Int, isCheck: Boolean)
        fun onPersonCheck(data: OrgUser, index: Int, isCheck: Boolean)
        fun onDepartmentClick(data: OrgDepartment, index: Int, isCheck: Boolean)
        fun onPersonClick(data: OrgUser, index: Int)
        fun onPersonEditClick(data: OrgUser, index: Int)
        fun onSearchClick()
        fun onPersonActionClick(data: OrgUser, index: Int)
        fun onSelectAllCheck(index: Int, isCheck: Boolean)

    }


    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        return datas[position].getItemType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 2 rows bind nothing, so their spacer holder never gets a click listener.
        when (holder.itemViewType) {
            3 -> {
                (holder as SelectAllViewHolder).bindData(position)
            }
            4 -> {
                (holder as DepartmentViewHolder).bindData(position)
            }
            8 -> {
                (holder as ActionViewHolder).bindClick()
            }
            2 -> {
            }
            else -> {
                (holder as PersonViewHolder).bindData(position)
            }
        }
    }

    /**
     * Types 2 and 8 both build an ActionViewHolder, each with its own layout. Any type other than
     * 2, 3, 4 and 8 becomes a person row, whose bind casts the item to OrgUser.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                return ActionViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.contacts_item_org_slelct_space, parent, false))
            }
            4 -> {
                return DepartmentViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.contacts_item_select_org_department, parent, false))
            }
            8 -> {
                return ActionViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.contacts_item_select_org_add_department, parent, false))
            }
            3 -> {
                return SelectAllViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.contacts_item_org_select_all, parent, false))
            }
            else -> {
                return PersonViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.contacts_item_select_person, parent, false))
            }

        }

    }


    inner class SelectAllViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val adapter get() = this@OrgStructureAdapter

        private val checkBox: ImageView = itemView.findViewById<View>(R.id.checkboxOrgAll) as ImageView

        /**
         * Casts the item to OrgCheckAll, so a type 3 row must hold one.
         */
        fun bindData(index: Int) {
            val item = datas[index]
            val checked = (item as OrgCheckAll).checkStatus
            setCheckStatusImage(checkBox, checked)
            itemView.setOnClickListener(CheckClickListener(checked, index))
        }

        private inner class CheckClickListener(private val status: Int?, private val index: Int) : SafeClickListener() {

            /**
             * Only statuses 1 and 2 act: 1 asks to select all and 2 asks to clear. Statuses 3 and
             * 4, null and any other value do nothing.
             */
            override fun onSafeClick(v: View) {
                if (status != 4 && status != 3) {
                    if (status == 2) {
                        if (listener != null) listener!!.onSelectAllCheck(index, false)
                    } else if (status == 1) {
                        if (listener != null) listener!!.onSelectAllCheck(index, true)
                    }
                }
            }
        }
    }


    inner class PersonViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val adapter get() = this@OrgStructureAdapter

        private val checkBox: ImageView = itemView.findViewById<View>(R.id.checkboxOrg) as ImageView
        private val avatar: OrgAvatar = itemView.findViewById<View>(R.id.persionHreader) as OrgAvatar
        private val nameView: TextView = itemView.findViewById<View>(R.id.tvPersonName) as TextView
        private val departmentView: TextView = itemView.findViewById<View>(R.id.tvMyDepartment) as TextView

        fun bindData(index: Int) {
            // The checkbox is hidden in modes 0 and 4, which only browse.
            if (mode == 0 || mode == 4) {
                checkBox.visibility = View.GONE
            } else {
                checkBox.visibility = View.VISIBLE
            }
            val item = datas[index]
            val data = item as OrgUser
            val checked = data.checkStatus
            setCheckStatusImage(checkBox, checked)
            nameView.text = data.name
            departmentView.text = data.job
            AvatarLoader.loadAvatar(itemView.context, avatar, data.avatarUrl, data.gender)
            avatar.setSencondDrawable(data.workStatus)
            // These two views are looked up on every bind instead of being held in fields like the
            // views above.
            val imageAttention = itemView.findViewById<View>(R.id.imageAttention) as ImageView
            imageAttention.visibility = if (data.starState) View.VISIBLE else View.GONE
            // The edit icon follows isSelectAllChecked on every person row, and a tap on it
            // reports onPersonEditClick.
            itemView.findViewById<View>(R.id.iamgeEditPersonInfo).visibility = if (isSelectAllChecked) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.iamgeEditPersonInfo).setOnClickListener(OrgUserClickListener(data, index))
            // The status captured here decides where the click goes, so a status change takes
            // effect only after a rebind.
            itemView.setOnClickListener(OrgUserActionClickListener(data, index, checked))
        }


        private inner class OrgUserClickListener(private val data: OrgUser, private val index: Int) : SafeClickListener() {

            override fun onSafeClick(v: View) {
                if (listener != null) listener!!.onPersonEditClick(data, index)

            }

        }

        private inner class OrgUserActionClickListener internal constructor(private val data: OrgUser, private val index: Int, private val status: Int?) : SafeClickListener() {

            public override fun onSafeClick(view: View) {
                // In check-select mode with isSelectAllChecked, clicks never toggle the check. A
                // row whose status equals CHECKED_STATUS_CHECK_STATUS_ENABLE_FALSE opens through
                // onPersonClick, and every other row goes to onPersonActionClick.
                if (isSelectAllChecked && mode == TYPE_CHECK_SELECT) {

                    if (status == Contacts.CHECKED_STATUS_CHECK_STATUS_ENABLE_FALSE) {
                        if (listener != null) listener!!.onPersonClick(data, index)
                    } else {
                        if (listener != null) listener!!.onPersonActionClick(data, index)
                    }
                } else {
                    // Otherwise the mode decides: the browse modes open the person, the three
                    // choosing modes follow the rule below, and any other mode ignores the click.
                    // Example: mode 2 with the flag off and status 1 gives onPersonCheck(data,
                    // index, true).
                    when (mode) {
                        TYPE_BROWSER, TYPE_MY_DEPARTMENT -> {
                            if (listener != null) listener!!.onPersonClick(data, index)
                        }
                        TYPE_CHECK_SELECT, TYPE_SINGLE_CHOICE, TYPE_TEMP_GROUP -> {
                            // Status 1 (selectable) checks the person and 2 (checked) unchecks them; a null
                            // status reaches onPersonActionClick.
                            if (status != null && status == Contacts.CHECKED_STATUS_CHECK_STATUS_ENABLE_FALSE) {
                                if (listener != null) listener!!.onPersonClick(data, index)
                            } else if (status == 1 || status == 2) {
                                listener?.onPersonCheck(data, index, status == 1)
                            } else {
                                if (listener != null) listener!!.onPersonActionClick(data, index)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }


    inner class DepartmentViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val adapter get() = this@OrgStructureAdapter

        private val checkBox: ImageView = itemView.findViewById<View>(R.id.checkboxOrg) as ImageView
        private val avatar: AvatarItem = itemView.findViewById<View>(R.id.headAvatar) as AvatarItem
        private val nameView: TextView = itemView.findViewById<View>(R.id.tvDepartmentName) as TextView
        private val numbersView: TextView = itemView.findViewById<View>(R.id.tvDepartmentNumbers) as TextView
        private val arrow: ImageView = itemView.findViewById<View>(R.id.imageRightArrow) as ImageView

        fun bindData(index: Int) {
            if (mode == 0 || mode == 4) {
                checkBox.visibility = View.GONE
            } else {
                checkBox.visibility = View.VISIBLE
            }
            val item = datas[index]
            val data = item as OrgDepartment
            val checked = data.checkStatus
            setCheckStatusImage(checkBox, checked)
            nameView.text = data.name
            // number is formatted into the contacts_numbers_count string, and the avatar is always
            // the department icon.
            numbersView.text = itemView.resources.getString(R.string.contacts_numbers_count,
                    data.number)
            AvatarLoader.loadResourceImage(itemView.context, avatar,
                    R.drawable.ic_department,
                    R.drawable.ic_department)
            // In the browse modes a row click opens the department with isCheck false. In the
            // other modes status 2 unchecks and 1 checks, while 3, 4 or null do nothing. This
            // listener is a plain lambda, not a SafeClickListener like the arrow's.
            itemView.setOnClickListener {
                when (mode) {
                    0, 4 -> listener?.onDepartmentClick(data, index, false)
                    else ->
                        if (checked != null && checked == 2) {
                            listener?.onDepartmentCheck(data, index, false)
                        } else if (checked != null && checked == 1) {
                            listener?.onDepartmentCheck(data, index, true)
                        }
                }
            }
            arrow.setOnClickListener(DepartmentClickListener2(data, index, checked))
        }

        private inner class DepartmentClickListener2(private val data: OrgDepartment, private val index: Int, private val checkedState: Int?) : SafeClickListener() {

            /**
             * The arrow opens the department in every mode; isCheck is true only when the bound
             * status equals CHECKED_STATUS_ALL_CHECKED.
             */
            override fun onSafeClick(v: View) {
                if (listener != null) listener!!.onDepartmentClick(data, index, checkedState == Contacts.CHECKED_STATUS_ALL_CHECKED)

            }

        }
    }

    inner class ActionViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val adapter get() = this@OrgStructureAdapter
        /**
         * Bound only for type 8 rows; any click asks the listener to open search.
         */
        fun bindClick() {
            itemView.setOnClickListener(BottomButtonClickListener())


        }

        private inner class BottomButtonClickListener : SafeClickListener() {

            override fun onSafeClick(v: View) {
                if (listener != null) listener!!.onSearchClick()

            }

        }
    }


    fun setListener(listener: OrgItemActionListener) {
        this.listener = listener
    }

    /**
     * Shared by every row kind: 2 draws the checked box, 3 the already-checked box and 4 the
     * unavailable box. Null, 1 or any other value draws the normal box.
     */
    fun setCheckStatusImage(view: ImageView, status: Int?) {
        if (status != null && status == 2) {//已选中
            view.setImageResource(R.drawable.checkbox_bg_checked)
        } else if (status != null && status == 3) {
            view.setImageResource(R.drawable.checkbox_bg_already_checked)
        } else if (status != null && status == 4) {
            view.setImageResource(R.drawable.checkbox_bg_unavailableble)
        } else {//未选择
            view.setImageResource(R.drawable.checkbox_bg_nomal)
        }
    }

    companion object {
        // Modes are the screen's chooseType: 0 and 4 browse (rows open), 1 to 3 select.
        const val TYPE_BROWSER = 0
        const val TYPE_TEMP_GROUP = 1
        const val TYPE_CHECK_SELECT = 2
        const val TYPE_SINGLE_CHOICE = 3
        const val TYPE_MY_DEPARTMENT = 4
    }
}
