/*
 * Shows a contacts list of mixed rows in a RecyclerView, where each item's itemType picks both the
 * layout and the view holder that binds it. The company and recent-person holders read their row
 * from dataList by position and attach fresh click listener objects on every bind. Each of those
 * listeners gets the holder itself, whose adapter property leads back to this adapter and its
 * listener. The adapter keeps the list it is given, and row events reach a ContactsListener only
 * after one is assigned, through the property or setListener.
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
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.entity.ContactsItem
import com.calnovan.hio.data.entity.ContactsRecentPerson
import com.calnovan.hio.widget.AvatarItem

class ContactsAdapter2(val dataList: List<ContactsItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until the owner assigns it.
     */
    var listener: ContactsListener? = null

    override fun getItemCount() = dataList.size

    /**
     * The item decides its own view type, so a value outside 0 to 3 still reaches
     * onCreateViewHolder and falls into the recent-person branch.
     */
    override fun getItemViewType(position: Int) = dataList[position].itemType

    // view types: 0 org select space, 1 company, 2 recent header, 3 recent person
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 0 rows have nothing to bind, and types without a branch are skipped; the casts hold
        // because onCreateViewHolder picks the holder class from the same type.
        when (holder.itemViewType) {
            2 -> (holder as RecentHeaderViewHolder).bindData(position)
            3 -> (holder as RecentPersonViewHolder).bindData(position)
            1 -> (holder as CompanyViewHolder).bindData(position)
        }
    }

    /**
     * Company rows and the recent header share one layout: the header hides the arrow and a
     * company row shows it, so each bind sets that visibility again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> OrgSelectViewHolder(inflateItem(parent, R.layout.contacts_item_org_slelct_space))
        1 -> CompanyViewHolder(inflateItem(parent, R.layout.contacts_item_contacts_recent))
        2 -> RecentHeaderViewHolder(inflateItem(parent, R.layout.contacts_item_contacts_recent))
        else -> RecentPersonViewHolder(inflateItem(parent, R.layout.contacts_item_swipe_contacts_recent))
    }

    /**
     * attachToRoot is false, so RecyclerView adds the view itself while the parent still supplies
     * the layout params.
     */
    private fun inflateItem(group: ViewGroup, layoutId: Int) =
        LayoutInflater.from(group.context).inflate(layoutId, group, false)

    /**
     * The var property already generates a JVM setter named setListener with this signature, so
     * this method needs a different JVM name to avoid a clash.
     */
    @JvmName("setListenerOf")
    fun setListener(listener: ContactsListener) {
        this.listener = listener
    }

    inner class RecentPersonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gives the click listener objects built during bind a path back to this adapter.
         */
        internal val adapter get() = this@ContactsAdapter2
        fun bindData(position: Int) {
            val item = dataList[position] as ContactsRecentPerson
            itemView.findViewById<ImageView>(R.id.checkboxRecent).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.mDeleteView).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.mSwipeRecentPersonName).text = item.user?.name
            // States 1, 2 and 3 map to the normal, checked and already-checked images; any other
            // value keeps whatever image the recycled view last had.
            val checkState = item.checkState
            when (checkState) {
                1 -> itemView.findViewById<ImageView>(R.id.checkboxRecent).setImageResource(
                    R.drawable.checkbox_bg_nomal
                )
                2 -> itemView.findViewById<ImageView>(R.id.checkboxRecent).setImageResource(
                    R.drawable.checkbox_bg_checked
                )
                3 -> itemView.findViewById<ImageView>(R.id.checkboxRecent).setImageResource(
                    R.drawable.checkbox_bg_already_checked
                )
            }
            // The state read at bind time is stored in the listener, so a later change to
            // item.checkState reaches the click handler only after a rebind.
            itemView.findViewById<ConstraintLayout>(R.id.tvConstraint)
                .setOnClickListener(RecentPersonClickListener(this, checkState, item, position))
            itemView.findViewById<TextView>(R.id.mDeleteView)
                .setOnClickListener(RecentPersonClickListener2(this, item, position))
        }
    }

    inner class RecentHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(position: Int) {
            itemView.findViewById<ImageView>(R.id.imageRightArrow).visibility = View.GONE
            // The header shows fixed resources, so position is not used.
            itemView.findViewById<AvatarItem>(R.id.mAvaterHeader).setImageResource(R.drawable.ic_contacts_recent)
            itemView.findViewById<TextView>(R.id.mRecentPersonName).text =
                    itemView.context.resources.getString(R.string.contacts_recent_contacts)
        }
    }

    inner class CompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val adapter get() = this@ContactsAdapter2
        fun bindData(position: Int) {
            // The cast relies on every type-1 item being a ContactsCompany.
            val company = dataList[position] as ContactsCompany
            itemView.findViewById<ImageView>(R.id.imageRightArrow).visibility = View.VISIBLE
            val type = company.itemDetailType
            itemView.findViewById<TextView>(R.id.mRecentPersonName).text = company.name

            // the result is not used; the manage label always stays hidden
            company.isManager
            itemView.findViewById<TextView>(R.id.tvManageCompany).visibility = View.GONE
            val count = company.friendInvitedCount
            // Only type 13 rows with invites show the badge. A count of 5 gets the small point1
            // background and the text 5. A count of 42 gets the wider point2 and the text 42. A
            // count of 150 gets point2 with the app_unread_more string instead of the number.
            if (type == 13 && count > 0) {
                itemView.findViewById<TextView>(R.id.tvInviteCount).visibility = View.VISIBLE
                var countStr = count.toString()
                if (count < 10) {
                    itemView.findViewById<TextView>(R.id.tvInviteCount).setBackgroundResource(R.drawable.point1)
                } else {
                    itemView.findViewById<TextView>(R.id.tvInviteCount).setBackgroundResource(R.drawable.point2)
                    if (count > 99) {
                        countStr = itemView.context.getString(R.string.app_unread_more)
                    }
                }

                itemView.findViewById<TextView>(R.id.tvInviteCount).text = countStr
            } else {
                // The badge is hidden explicitly so that a recycled view never keeps a badge from
                // an earlier company.
                itemView.findViewById<TextView>(R.id.tvInviteCount).visibility = View.GONE
            }
            // Both listeners are created on each bind and carry this holder, the company and the
            // position it was bound at.
            itemView.findViewById<TextView>(R.id.tvManageCompany)
                .setOnClickListener(CompanyClickListener(this, company, position))
            itemView.setOnClickListener(CompanyActionClickListener(this, type, company, position))
            AvatarLoader.loadResourceImage(
                itemView.context, itemView.findViewById<AvatarItem>(R.id.mAvaterHeader), company.iconResId,
                R.drawable.ic_company_below
            )
        }
    }

    /**
     * No binding happens for this row, so its layout stays as inflated.
     */
    inner class OrgSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The callbacks a hosting screen implements and stores in listener.
     */
    interface ContactsListener {
        fun onOrgSelectClick()

        fun onNewContactClick()

        fun onSearchClick()

        fun onRecentHeaderClick()

        fun onRecentPersonDelete(
            item: ContactsRecentPerson,
            position: Int
        )

        fun onCompanyClick(company: ContactsCompany)

        fun onCompanyDelete(
            company: ContactsCompany,
            position: Int
        )

        fun onRecentPersonCheck(
            item: ContactsRecentPerson,
            position: Int
        )

        fun onCompanyCheck(
            company: ContactsCompany,
            postion: Int
        )

        fun onConfirmClick()
    }
}
