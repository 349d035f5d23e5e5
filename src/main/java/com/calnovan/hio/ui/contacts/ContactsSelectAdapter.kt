/*
 * Shows contacts items for selection in a RecyclerView: a spacer row, company rows, a recent
 * contacts header and recent person or group conversations, each chosen by the item's itemType.
 * Company and person rows cast the list entry to the matching subclass, so an item's itemType must
 * agree with its class. Taps are forwarded to a ContactsAdapterListener, and with no listener they
 * are ignored. selectMode switches person rows between checkbox toggling and single pick mode 4.
 */
package com.calnovan.hio.ui.contacts

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.AppInfo.ChatIdFactory
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.entity.ContactsItem
import com.calnovan.hio.data.entity.ContactsRecentPerson
import com.calnovan.hio.widget.AvatarItem

class ContactsSelectAdapter(val list: List<ContactsItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives tap callbacks; while null, every tap handler below does nothing through the safe
     * calls.
     */
    var listener: ContactsAdapterListener? = null

    /**
     * Only the value 4 is tested below: it hides the checkboxes and makes a row tap call
     * onPersonClick instead of onPersonCheck.
     */
    private var selectMode: Int = 0

    /**
     * Callbacks for the select screen; of these, the shown adapter code calls only onCompanyClick,
     * onPersonClick and onPersonCheck.
     */
    interface ContactsAdapterListener {
        fun onSelectAllClick()
        fun onInviteClick()
        fun onCreateGroupClick()
        fun onSearchClick()
        fun onScanClick()
        fun onCompanyClick(data: ContactsCompany, position: Int)
        fun onCompanyLongClick(data: ContactsCompany, position: Int)
        fun onPersonClick(person: ContactsRecentPerson, position: Int)
        fun onConfirmClick()
        fun onPersonCheck(person: ContactsRecentPerson, position: Int, isChecked: Boolean)
        fun getItems()
    }

    /**
     * The item's own itemType is the view type, so the mapping in onCreateViewHolder decides which
     * holder each position gets.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].itemType
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's view type; spacer rows of type 0 have nothing to bind, so no
        // branch handles them.
        val itemType = holder.itemViewType
        when (itemType) {
            2 -> {
                (holder as RecentHeaderHolder).bindHeader()
            }
            1 -> {
                (holder as CompanyHolder).bindData(position)
            }

            3 -> {
                (holder as RecentPersonHolder).bindData(position)
            }
        }
    }

    // View types: 0 org space, 1 company, 2 recent header, anything else a recent person
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return  when (viewType) {
            2 -> {
                RecentHeaderHolder( inflateItemView(parent, R.layout.contacts_item_contacts_recent))
            }
            1 -> {
                // Company rows reuse the recent header layout; bindData shows the arrow that
                // bindHeader hides.
                CompanyHolder( inflateItemView(parent, R.layout.contacts_item_contacts_recent))
            }
            0 -> {
                OrgSelectSpaceHolder(inflateItemView(parent, R.layout.contacts_item_org_slelct_space))
            }
            else -> {
                RecentPersonHolder( inflateItemView(parent, R.layout.contacts_item_swipe_contacts_recent))
            }
        }
    }

    /**
     * Checkbox visibility changes only when a row is bound again, while a row tap reads the
     * current mode when it happens.
     */
    fun setSelectMode(selectMode: Int) {
        this.selectMode = selectMode
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the view itself, while the
     * parent still supplies the layout params.
     */
    private fun inflateItemView(parent: ViewGroup, resId: Int): View {
        return LayoutInflater.from(parent.context).inflate(resId, parent, false)
    }

    inner class RecentHeaderHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Hides the arrow and sets a fixed icon and title, since this row shows no list data.
         */
        fun bindHeader() {
            itemView.findViewById<ImageView>(R.id.imageRightArrow).visibility = View.GONE
            itemView.findViewById<AvatarItem>(R.id.mAvaterHeader).setImageResource(R.drawable.ic_contacts_recent)
            itemView.findViewById<TextView>(R.id.mRecentPersonName).text =
                    itemView.context.resources.getString(R.string.contacts_recent_contacts)
        }
    }

    inner class CompanyHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        internal val adapter get() = this@ContactsSelectAdapter

        fun bindData(position: Int) {
            val item = list[position] as ContactsCompany
            itemView.findViewById<ImageView>(R.id.imageRightArrow).visibility = View.VISIBLE
            val detailType = item.itemDetailType
            itemView.findViewById<TextView>(R.id.mRecentPersonName).text = item.name

            // Passes the item and the position as they were at bind time.
            itemView.setOnClickListener { listener?.onCompanyClick(item, position) }
            // Loads the item's iconResId into the avatar, with the primary company icon as the
            // fallback resource.
            AvatarLoader.loadResourceImage(itemView.context, itemView.findViewById<AvatarItem>(R.id.mAvaterHeader),
                    item.iconResId,R.drawable.ic_company_primary)
        }
    }

    inner class OrgSelectSpaceHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Maps a check state to a checkbox drawable: 2 checked, 3 already checked, 4 unavailable, and
     * 1, null or any other value the normal box. For example, state 3 shows the already checked
     * image, and a tap on that row is ignored.
     */
    fun setCheckIcon(imageView: ImageView, state: Int?) {
        when(state) {
            2 -> {
                imageView.setImageResource(R.drawable.checkbox_bg_checked)
            }

            3 -> {
                imageView.setImageResource(R.drawable.checkbox_bg_already_checked)
            }

            4 -> {
                imageView.setImageResource(R.drawable.checkbox_bg_unavailableble)
            }

            else -> {
                imageView.setImageResource(R.drawable.checkbox_bg_nomal)
            }
        }
    }

    /**
     * JvmName keeps this method from clashing on the JVM with the setter generated for the public
     * listener property.
     */
    @JvmName("setListenerOf")
    fun setListener(listener: ContactsAdapterListener) {
        this.listener = listener
    }

    inner class RecentPersonHolder(

            itemView: View
    ):RecyclerView.ViewHolder(itemView) {
        fun bindData(position: Int){
            val item = list[position] as ContactsRecentPerson
            // Select mode 4 picks a single contact, so no checkbox is shown
            itemView.findViewById<ImageView>(R.id.checkboxRecent).visibility =
                    if (selectMode == 4)
                    View.GONE else View.VISIBLE
            val deleteView = itemView.findViewById<TextView>(R.id.mDeleteView)
            // The swipe layout's delete action stays hidden in this list.
            deleteView.visibility = View.GONE
            // A chatType matching neither value leaves the name and avatar views as they were.
            when (item.chatType) {
                ChatIdFactory.groupChatType() -> {
                    // A group row shows the group avatar URL with the default group image as
                    // placeholder; a null group passes a null URL and name.
                    AvatarLoader.loadImageWithPlaceholder(itemView.context, itemView.findViewById<AvatarItem>(R.id.mRecentPersonIcon),
                            item.group?.avatarUrl, R.drawable.ic_group_default)

                    itemView.findViewById<TextView>(R.id.mSwipeRecentPersonName).text = item.group?.groupName
                }

                ChatIdFactory.singleChatType() -> {
                    //文件助手
                    if (item.conversationId == "cchiowenjianzhushou") {
                        // One fixed conversation id marks the file helper chat, which gets a
                        // localised name and a bundled icon instead of user data.
                        itemView.findViewById<TextView>(R.id.mSwipeRecentPersonName).text =
                                itemView.context.getString(R.string.home_file_helper)
                        AvatarLoader.loadResourceImage(itemView.context, itemView.findViewById<AvatarItem>(R.id.mRecentPersonIcon),
                                R.drawable.ic_conversation_msg_file_helper, R.drawable.ic_conversation_msg_file_helper)
                    }else{
                        // Other single chats use the user's name, avatar URL and gender; a null
                        // user passes nulls on.
                        itemView.findViewById<TextView>(R.id.mSwipeRecentPersonName).text = item.user?.name
                        AvatarLoader.loadAvatar(itemView.context, itemView.findViewById<AvatarItem>(R.id.mRecentPersonIcon),
                                item.user?.avatarUrl, item.user?.gender)
                    }
                }
            }
            itemView.findViewById<ImageView>(R.id.imageAttention).visibility =
                    if (item.starState) View.VISIBLE else View.GONE
            // Read once here, so the tap handler below acts on the state as it was at bind time.
            val checkState = item.checkState
            setCheckIcon(itemView.findViewById(R.id.checkboxRecent), checkState)

            // In mode 4 a tap picks the contact; otherwise state 1 asks to check, state 2 asks to
            // uncheck, and any other state ignores the tap. The icon only changes when the row is
            // bound again.
            itemView.findViewById<ConstraintLayout>(R.id.tvConstraint).setOnClickListener {
                if (selectMode == 4) {
                    listener?.onPersonClick(item, position)
                } else {
                    when(checkState){
                        1 -> {
                            listener?.onPersonCheck(item,position,true)

                        }
                        2 -> {
                            listener?.onPersonCheck(item,position,false)

                        }
                    }
                }

            }

        }
    }
}
