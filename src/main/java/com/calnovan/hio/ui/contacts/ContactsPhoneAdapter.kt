/*
 * Binds a list of ContactsBean rows into contacts_item_phone_contacts views for a RecyclerView,
 * shaped by two flags: an integer mode and showOrgName. Each bind reads both flags, so a change to
 * either shows only when rows are bound again. Row clicks go to ContactsItemCheckListener and
 * ContactsItemOptionListener, which receive the holder and can reach this adapter through its
 * adapter property.
 */
package com.calnovan.hio.ui.contacts

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.entity.ContactsBean
import kotlinx.android.synthetic.main.contacts_item_phone_contacts.view.*

class ContactsPhoneAdapter(private val mDatas: List<ContactsBean>) : RecyclerView.Adapter<ContactsPhoneAdapter.ContactsPhoneViewHolder>() {

    // Kotlin generates getMode and setMode for this property, so the explicit accessors below are
    // renamed with @JvmName to avoid a JVM signature clash.
    var mode: Int = 0
    private var showOrgName: Boolean = false

    // Returns the constructor's list itself, and bindData reads rows from it by position.
    fun getContacts(): List<ContactsBean> = this.mDatas

    @JvmName("setModeOf")
    fun setMode(mode: Int) {
        this.mode = mode
    }

    @JvmName("getModeOf")
    fun getMode(): Int = mode

    fun setShowOrgName(showOrgName: Boolean) {
        this.showOrgName = showOrgName
    }

    fun isShowOrgName(): Boolean = showOrgName

    override fun getItemCount(): Int = mDatas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsPhoneViewHolder {
        return ContactsPhoneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contacts_item_phone_contacts, parent, false))
    }

    override fun onBindViewHolder(holder: ContactsPhoneViewHolder, position: Int) = holder.bindData(position)

    inner class ContactsPhoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Lets holder-based click listeners reach the enclosing adapter.
        internal val adapter get() = this@ContactsPhoneAdapter

        @SuppressLint("")
        fun bindData(position: Int) {
            val bean = getContacts()[position]
            itemView.mDeleteView.visibility = View.GONE
            // The add-friend button shows only when org names are hidden and mode is 0. For
            // example, mode 0 with isFriend 1 gives a disabled button with the contacts_added
            // text, while mode 2 hides the button.
            if (isShowOrgName() || getMode() != 0) {
                itemView.btnAddFriends.visibility = View.GONE
            } else {
                itemView.btnAddFriends.visibility = View.VISIBLE
                if (bean.isFriend == 1) {
                    itemView.btnAddFriends.background = null
                    itemView.btnAddFriends.text = itemView.resources.getString(R.string.contacts_added)
                    itemView.btnAddFriends.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_009EFF))
                    itemView.btnAddFriends.isClickable = false
                    itemView.btnAddFriends.isEnabled = false
                } else {
                    itemView.btnAddFriends.setBackgroundResource(R.drawable.bg_friend_add_selector)
                    itemView.btnAddFriends.text = itemView.resources.getString(R.string.contacts_add)
                    itemView.btnAddFriends.setTextColor(ContextCompat.getColor(itemView.context, R.color.app_white))
                    itemView.btnAddFriends.isClickable = true
                    itemView.btnAddFriends.isEnabled = true
                }
            }

            // Only modes 2 and 3 show the checkbox. Since the when has no else branch, any value
            // other than 0 to 4 leaves its visibility untouched.
            when (getMode()) {
                0, 1, 4 -> itemView.checkboxRecent.visibility = View.GONE
                2, 3 -> itemView.checkboxRecent.visibility = View.VISIBLE
            }
            // The check icon is redrawn from checkState in every mode, even when the checkbox is
            // hidden.
            val checkState = bean.checkState
            updateCheckIcon(itemView.checkboxRecent, checkState)
            itemView.mSwipeRecentPersonName.text = bean.name
            itemView.tvHIONickName.text = bean.nickName
            itemView.tvHIONickName.visibility = if (isShowOrgName()) View.GONE else View.VISIBLE
            itemView.tvHIONickName.visibility = View.GONE
            // Shows the phone number normally and the org name when showOrgName is set.
            itemView.tvUserCompany.text = if (!isShowOrgName()) bean.phonenumber else bean.orgName
            AvatarLoader.loadAvatar(itemView.context, itemView.mRecentPersonIcon, bean.imageUrl, bean.gender)
            itemView.imageAttention.visibility = if (bean.starState) View.VISIBLE else View.GONE
            // The listener gets checkState as read at this bind.
            itemView.tvConstraint.setOnClickListener(ContactsItemCheckListener(this, bean, position, checkState))
            itemView.btnAddFriends.setOnClickListener(ContactsItemOptionListener(this, bean, position))
        }
    }

    // Maps 2, 3 and 4 to their own drawables; null and every other value fall back to
    // checkbox_bg_nomal.
    fun updateCheckIcon(imageView: ImageView, integer: Int?) {
        when (integer) {
            2 -> imageView.setImageResource(R.drawable.checkbox_bg_checked)
            3 -> imageView.setImageResource(R.drawable.checkbox_bg_already_checked)
            4 -> imageView.setImageResource(R.drawable.checkbox_bg_unavailableble)
            else -> imageView.setImageResource(R.drawable.checkbox_bg_nomal)
        }
    }

    // Callbacks for row events; listener stays null until one is set.
    interface ContactsPhoneListener {
        fun onAddFriend(bean: ContactsBean, position: Int)

        fun onAvatarClick(bean: ContactsBean, position: Int)

        fun onCheckChanged(check: Boolean, bean: ContactsBean, position: Int)

        fun onItemClick(bean: ContactsBean, position: Int)

        fun onItemLongClick(bean: ContactsBean, position: Int)
    }

    var listener: ContactsPhoneListener? = null
    // Renamed for the same clash with the listener property's accessors.
    @JvmName("setListenerOf")
    fun setListener(listener: ContactsPhoneListener) {
        this.listener = listener
    }

    @JvmName("getListenerOf")
    fun getListener(): ContactsPhoneListener? = listener
}
