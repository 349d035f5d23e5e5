/*
 * RecyclerView adapter for the other-companies list. Each row is one of four kinds: a spacer, a
 * company, a cooperation company, or a tail action. getItemViewType maps each item's own type code
 * to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder and binds it. Clicks leave through two channels. The item listener, read by the separate
 * click listener classes through each holder's adapter property, covers company, manage, tail and
 * cooperation taps. The adapter listener gets avatar taps on company rows.
 */
package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.data.entity.OtherCompanyBase
import com.calnovan.hio.data.entity.OtherCompanyCooperation
import com.calnovan.hio.data.entity.OtherCompanyItem
import com.calnovan.hio.data.entity.OtherCompanyTail
import com.calnovan.hio.widget.AvatarItem
import com.calnovan.hio.common.utils.AvatarLoader

class OtherCompanyList(private val dataList: List<OtherCompanyItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only through setSelectedPosition, which also redraws every row.
     */
    private var selectedPosition: Int = 0

    /**
     * Read by the click listener classes at click time. It is set only through setOnItemListener.
     */
    var listener: OtherCompanyItemListener? = null
        private set

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Item type codes map as: 1 is a spacer, 3 a tail, 4 a cooperation company, and any other
        // code a company. For example, an item reporting 0 or 2 becomes TYPE_COMPANY and is later
        // cast to OtherCompanyBase.
        return when (dataList[position].getItemType()) {
            1 -> TYPE_SPACE
            3 -> TYPE_TAIL
            4 -> TYPE_COOPERATION
            else -> TYPE_COMPANY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spacer rows have nothing to bind, so their type falls through with no action.
        when (holder.itemViewType) {
            TYPE_COMPANY -> (holder as CompanyViewHolder).bindData(position)
            TYPE_TAIL -> (holder as TailViewHolder).bindData(position)
            TYPE_COOPERATION -> {
                (holder as CooperationViewHolder).bindData(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type that is not spacer, company or cooperation gets the tail layout and
        // holder.
        return if (viewType == TYPE_SPACE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.contacts_item_select_space_small, parent, false)
            SpaceViewHolder(view)
        } else if (viewType == TYPE_COMPANY) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.contacts_item_other_company, parent, false)
            CompanyViewHolder(view)
        } else if (viewType == TYPE_COOPERATION) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.contacts_item_other_company_cooperation, parent, false)
            CooperationViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.contacts_item_other_company_tail, parent, false)
            TailViewHolder(view)
        }
    }

    fun setOnItemListener(listener: OtherCompanyItemListener) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // The whole list is rebound, not just the old and new rows.
        notifyDataSetChanged()
    }

    interface OtherCompanyItemListener {
        fun onCompanyClick(comp: OtherCompanyBase)

        fun onCompanyManageClick(comp: OtherCompanyBase)

        fun onTailClick(item: OtherCompanyTail)

        fun onCooperationClick(item: OtherCompanyCooperation)
    }


    inner class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class CompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Owning adapter, used by the click listeners to reach the item listener
        val adapter: OtherCompanyList
            get() = this@OtherCompanyList

        fun bindData(position: Int) {
            // The item must really be an OtherCompanyBase when its type code maps to a company,
            // otherwise this cast throws.
            val companyBase = dataList[position] as OtherCompanyBase

            AvatarLoader.loadResourceImage(
                itemView.context,
                itemView.findViewById<AvatarItem>(R.id.headerAvater),
                companyBase.iconResId,
                R.drawable.ic_company_primary
            )
            itemView.findViewById<TextView>(R.id.tvCompanyName).text = companyBase.companyName
            // The manage label is hidden on every bind, yet it still gets a click listener below.
            itemView.findViewById<TextView>(R.id.tvManage).visibility = View.GONE

            itemView.findViewById<TextView>(R.id.tvManage).setOnClickListener(
                CompanyItemClickListener(this, companyBase)
            )
            itemView.setOnClickListener(OtherCompanyClickListener(this, companyBase))
            // The lambda keeps the position from this bind, so the callback reports the row's
            // index as it was when last bound.
            itemView.findViewById<AvatarItem>(R.id.headerAvater).setOnClickListener {
                adapterListener?.onClickIconCallback(position, companyBase)
            }
        }
    }

    inner class CooperationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Owning adapter, used by the click listeners to reach the item listener
        val adapter: OtherCompanyList
            get() = this@OtherCompanyList

        fun bindData(position: Int) {
            // A type code of 4 requires the item to be an OtherCompanyCooperation, or this cast
            // throws.
            val cooperation = dataList[position] as OtherCompanyCooperation

            AvatarLoader.loadResourceImage(
                itemView.context,
                itemView.findViewById<AvatarItem>(R.id.headerAvatar),
                cooperation.iconResId,
                R.drawable.ic_cooperation_company
            )
            itemView.findViewById<TextView>(R.id.tvName).text = cooperation.companyName
            // The cooperation type label is always the same fixed string, whatever the item holds.
            itemView.findViewById<TextView>(R.id.tvCooperationType).text = itemView.context
                .resources
                .getString(R.string.contacts_other_cooperation_company)

            itemView.setOnClickListener(CooperationClickListener(this, cooperation))
        }
    }

    inner class TailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Owning adapter, used by the click listeners to reach the item listener
        val adapter: OtherCompanyList
            get() = this@OtherCompanyList

        fun bindData(position: Int) {
            // A tail row must hold an OtherCompanyTail. Only its set-primary text view takes
            // clicks, not the whole row.
            val tailItem = dataList[position] as OtherCompanyTail

            itemView.findViewById<TextView>(R.id.tvSetPromaryCompany).setOnClickListener(
                TailClickListener(this, tailItem)
            )
        }
    }

    companion object {

        /**
         * The four view type values are distinct (1 to 4), and getItemViewType and
         * onCreateViewHolder depend on that to tell rows apart.
         */
        private var TYPE_SPACE = 1

        private var TYPE_COMPANY = 2

        private var TYPE_TAIL = 3

        private var TYPE_COOPERATION = 4
    }

    /**
     * Separate from listener; in this adapter it only receives the company avatar tap.
     */
    private var adapterListener: OtherCompanyAdapterListener? = null

    fun setListener(listener: OtherCompanyAdapterListener) {
        this.adapterListener = listener
    }

    /** Row callbacks of the company picker: the avatar picks a company, the row goes on into it. */
    interface OtherCompanyAdapterListener {
        fun onClickIconCallback(position: Int, otherCompanyItem: OtherCompanyItem)
        fun onClickContinueCallback(position: Int, otherCompanyItem: OtherCompanyItem)
    }
}
