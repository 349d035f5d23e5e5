/*
 * Renders a business card in a RecyclerView: a header with avatar, name and contact actions,
 * section titles, plain info rows, option rows with actions, and blank spacer rows.
 * getItemViewType turns each item's getItemType code into a view type. onCreateViewHolder inflates
 * the layout and holder for that type, and onBindViewHolder casts the item to that type's bean
 * class and passes it to the holder's bind method. Taps are reported through the shared nullable
 * listener. Click lambdas read the listener when tapped, but company selection is reported during
 * binding, so it only arrives if the listener is set before the row binds.
 */
package com.calnovan.hio.ui.contacts

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView.Adapter
import android.support.v7.widget.RecyclerView.ViewHolder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.entity.BusinessCardInfoTitleBean
import com.calnovan.hio.data.entity.BusinessCardItem
import com.calnovan.hio.data.entity.BusinessInfoBean
import com.calnovan.hio.data.entity.BusinessInfoHeaderBean
import com.calnovan.hio.data.entity.BusinessInfoOptBean
import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.hio.widget.AvatarItem

/**
 * Holds no state beyond the item list and the listener. Every holder is an inner class so it can
 * reach both.
 */
class BusinessHeaderHelper(datas: List<BusinessCardItem>) : Adapter<ViewHolder>() {

    /**
     * View type ids that RecyclerView uses for pooling and that onCreateViewHolder and
     * onBindViewHolder switch on. They are not the same numbers as the item type codes.
     */
    companion object {
        private var TYPE_DEFAULT = 1

        private val TYPE_HEADER = 0

        private var TYPE_INFO = 2

        private var TYPE_OPT = 3

        private var TYPE_TITLE = 4
    }

    /**
     * Read by position in getItemCount, getItemViewType and onBindViewHolder. Those three calls
     * must see the same list contents.
     */
    private val items = datas

    /**
     * While this is null, every ?. call below is skipped, so taps do nothing and company selection
     * is dropped.
     */
    var listener: OnItemActionListener? = null

    override fun getItemCount(): Int = items.size

    /**
     * Maps item codes to view ids. For example, code 4 gives TYPE_HEADER (0) and code 5 gives
     * TYPE_TITLE (4). Code 1, or any unlisted code such as 9, falls to TYPE_DEFAULT and becomes a
     * spacer.
     */
    override fun getItemViewType(position: Int): Int {
        val itemType = items[position].getItemType()

        if (itemType == 2) {
            return TYPE_INFO
        } else if (itemType == 3) {
            return TYPE_OPT
        } else if (itemType == 4) {
            return TYPE_HEADER
        } else if (itemType == 5) {
            return TYPE_TITLE
        } else {
            return TYPE_DEFAULT
        }
    }

    /**
     * Each cast assumes the item's code matches its bean class. For example, an item returning 2
     * must be a BusinessInfoBean, or this throws ClassCastException. TYPE_DEFAULT rows fall
     * through with nothing to bind.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val itemViewType = viewHolder.itemViewType

        if (itemViewType == TYPE_INFO) {
            val bean = items[position] as BusinessInfoBean
            (viewHolder as BusinessInfoViewHolder).bindInfo(bean)
        } else if (itemViewType == TYPE_OPT) {
            val bean = items[position] as BusinessInfoOptBean
            (viewHolder as BusinessInfoViewHolder).bindOptInfo(bean)
        } else if (itemViewType == TYPE_HEADER) {
            val bean = items[position] as BusinessInfoHeaderBean
            (viewHolder as HeaderViewHolder).bindHeader(bean)
        } else if (itemViewType == TYPE_TITLE) {
            val bean = items[position] as BusinessCardInfoTitleBean
            (viewHolder as TitleViewHolder).bindTitle(bean)
        }
    }

    /**
     * Info and option rows share one layout and holder class but stay separate view types. Because
     * of that, each one's recycled holders are only reused for the same kind of row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType != TYPE_INFO && viewType != TYPE_OPT) {
            if (viewType == TYPE_HEADER) {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(
                        R.layout.contacts_merge_business_card_header,
                        parent,
                        false
                )
                return HeaderViewHolder(view)
            }

            if (viewType == TYPE_TITLE) {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(
                        R.layout.contacts_item_business_card_title,
                        parent,
                        false
                )
                return TitleViewHolder(view)
            }

            // Anything that is not a header or title lands here, which means TYPE_DEFAULT and any
            // unmapped code.
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(
                    R.layout.contacts_item_org_slelct_space,
                    parent,
                    false
            )
            return EmptyViewHolder(view)
        }

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
                R.layout.contacts_item_business_card_info,
                parent,
                false
        )

        return BusinessInfoViewHolder(view)
    }

    /**
     * Has the same effect as assigning the public listener property directly.
     */
    fun setOnItemActionListener(listener: OnItemActionListener) {
        this.listener = listener
    }

    inner class EmptyViewHolder(itemView: View) :
            ViewHolder(itemView)

    inner class BusinessInfoViewHolder(itemView: View) :
            ViewHolder(itemView) {
        internal val helper get() = this@BusinessHeaderHelper
        internal val adapter get() = this@BusinessHeaderHelper

        /**
         * Info rows reuse the option layout with the action container hidden, so only the label
         * and value show.
         */
        fun bindInfo(businessInfoBean: BusinessInfoBean) {

            itemView.findViewById<LinearLayout>(R.id.rlItemContainer).visibility = View.GONE

            itemView.findViewById<TextView>(R.id.tvItemValue).text =
                businessInfoBean.itemName

            itemView.findViewById<TextView>(R.id.tvValue).text =
                businessInfoBean.value

            // The label is compared with the localized "position" string. Only that row lets
            // showItemType hide the label. Every other label is set visible explicitly, because a
            // recycled holder may still carry GONE from an earlier position row.
            if (itemView.findViewById<TextView>(R.id.tvItemValue).text == itemView.context.resources.getString(R.string.contacts_position)) {
                itemView.findViewById<TextView>(R.id.tvItemValue).visibility =
                    if (businessInfoBean.showItemType) View.VISIBLE else View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvItemValue).visibility = View.VISIBLE
            }

        }

        @SuppressLint("SetTextI18n")
        fun bindOptInfo(businessInfoOptBean: BusinessInfoOptBean) {

            itemView.findViewById<LinearLayout>(R.id.rlItemContainer).visibility = View.VISIBLE

            itemView.findViewById<TextView>(R.id.tvItemValue).text =
                businessInfoOptBean.itemName

            itemView.findViewById<TextView>(R.id.tvValue).text =
                businessInfoOptBean.value

            // When itemIconRedId is null, the image view is left as it was.
            businessInfoOptBean.itemIconRedId?.let {
                itemView.findViewById<ImageView>(R.id.imageItemIcom).setImageResource(it)
            }

            itemView.findViewById<TextView>(R.id.tvItemIcomMsg).text =
                businessInfoOptBean.itemAction

            val type = businessInfoOptBean.itemType

            // This callback fires on every bind of a company row that has a non-null company, not
            // on a tap.
            if (type == "ITEM_COMPANY") {
                businessInfoOptBean.company?.let { listener?.onCompanySelected(it) }
            }

            if (type == "ITEM_MOBILE") {
                itemView.findViewById<TextView>(R.id.tvValue).setTextColor(itemView.context.resources.getColor(R.color.color_2cafff))
            }

            // This decides the container's final visibility and overrides the VISIBLE set at the
            // top. For company rows, a null tendInfoList counts as 0. One entry hides the
            // container and two or more show it.
            if (type == "ITEM_COMPANY") {
                if ((businessInfoOptBean.tendInfoList?.size ?: 0) > 1) itemView.findViewById<LinearLayout>(R.id.rlItemContainer).visibility = View.VISIBLE
                else itemView.findViewById<LinearLayout>(R.id.rlItemContainer).visibility = View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.rlItemContainer).visibility = View.VISIBLE
            }

            // A tap on the value always reports onOptValueClick first. Mobile rows then also
            // report onOptActionClick and email rows onOptDetailClick. Other types stop after the
            // value click.
            itemView.findViewById<TextView>(R.id.tvValue).setOnClickListener {
                listener?.onOptValueClick(businessInfoOptBean)
                if (type == "ITEM_MOBILE") listener?.onOptActionClick(businessInfoOptBean)
                if (type == "ITEM_EMAIL") listener?.onOptDetailClick(businessInfoOptBean)
            }
            // The click handler for the container gets this holder, the row type and the bean. It
            // is replaced on each bind so it always holds the current bean.
            itemView.findViewById<LinearLayout>(R.id.rlItemContainer).setOnClickListener(BusinessInfoClickListener(this, type, businessInfoOptBean))
        }

    }

    inner class TitleViewHolder(itemView: View) : ViewHolder(itemView) {

        /**
         * titleStringRes must be a string resource id. It is resolved with the item view's
         * context.
         */
        fun bindTitle(titleBean: BusinessCardInfoTitleBean) {
            itemView.findViewById<TextView>(R.id.tvBusinessTitle).text =
                itemView.context.getString(titleBean.titleStringRes)
        }

    }

    inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        internal val adapter get() = this@BusinessHeaderHelper
        internal val helper get() = this@BusinessHeaderHelper

        /**
         * Every visibility is assigned on each bind, so a recycled header never keeps state from a
         * previous bean.
         */
        fun bindHeader(headerBean: BusinessInfoHeaderBean) {
            val context = itemView.context

            AvatarLoader.loadAvatar(
                    context,
                    itemView.findViewById<AvatarItem>(R.id.headerAvatar),
                    headerBean.headerUrl, headerBean.gender
            )

            // The name falls back in order: alias, user name, local name, then mobile. Only null
            // is skipped, so an empty alias "" still wins over a set userName.
            itemView.findViewById<TextView>(R.id.tvUserName).text =
                    if (headerBean.aliasName != null) {
                        headerBean.aliasName
                    } else if (headerBean.userName != null) {
                        headerBean.userName
                    } else if (headerBean.localName != null) {
                        headerBean.localName
                    } else {
                        headerBean.mobile
                    }

            // These two relation values decide which contact actions appear below. Any other
            // relation is treated as an existing contact.
            val isStranger = headerBean.relationShip == "RELATION_STRANGER"
            val isError = headerBean.relationShip == "RELATION_ERROR"

            itemView.findViewById<ImageView>(R.id.iamgeSms).visibility = if (TextUtils.isEmpty(headerBean.userId)) View.GONE else View.VISIBLE

            // Each view goes to the handler that does its job: the avatar shows the picture
            // (onAddFriendClick), the message icon opens the chat (onPhoneClick), the phone icon dials
            // (onHeaderAvatarClick) and the add button sends the friend invitation (onSmsClick).
            itemView.findViewById<AvatarItem>(R.id.headerAvatar).setOnClickListener {
                listener?.onAddFriendClick(headerBean)
            }

            itemView.findViewById<ImageView>(R.id.iamgeSms).visibility =
                if (isStranger) View.GONE else View.VISIBLE
            // The phone icon needs a non-stranger relation and a non-empty mobile.
            itemView.findViewById<ImageView>(R.id.iamgePhone).visibility =
                if (isStranger || TextUtils.isEmpty(headerBean.mobile)) View.GONE else View.VISIBLE
            // The add button is the only action shown to strangers.
            itemView.findViewById<Button>(R.id.btnAddFriends).visibility =
                if (isStranger) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.imageAttention).visibility =
                if (isStranger) View.GONE else View.VISIBLE
            itemView.findViewById<ImageView>(R.id.imageAttention).visibility =
                if (headerBean.hasStarFlg) View.VISIBLE else View.GONE

            // An error relation hides every action. It then brings back only the phone icon, and
            // only when a mobile exists. For example, an error header with a mobile shows just the
            // phone icon.
            if (isError) {
                itemView.findViewById<ImageView>(R.id.iamgeSms).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.iamgePhone).visibility = View.GONE
                itemView.findViewById<Button>(R.id.btnAddFriends).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.imageAttention).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.imageAttention).visibility = View.GONE
                if (!TextUtils.isEmpty(headerBean.mobile)) itemView.findViewById<ImageView>(R.id.iamgePhone).visibility = View.VISIBLE
            }

            itemView.findViewById<ImageView>(R.id.iamgeSms).setOnClickListener {
                listener?.onPhoneClick(headerBean)
            }
            itemView.findViewById<ImageView>(R.id.iamgePhone).setOnClickListener {
                listener?.onHeaderAvatarClick(headerBean)
            }
            itemView.findViewById<Button>(R.id.btnAddFriends).setOnClickListener {
                listener?.onSmsClick(headerBean)
            }
        }

    }

    /**
     * Callbacks for the card's rows. Each call goes through the nullable listener, so an
     * implementation only receives events once it is registered.
     */
    interface OnItemActionListener {
        fun onSmsClick(smsHeader: BusinessInfoHeaderBean)

        fun onPhoneClick(phoneHeader: BusinessInfoHeaderBean)

        fun onAddFriendClick(phoneHeader: BusinessInfoHeaderBean)

        fun onOptRowClick(optBean: BusinessInfoOptBean)

        fun onOptItemClick(itemOpt: BusinessInfoOptBean)

        fun onOptActionClick(actionOpt: BusinessInfoOptBean)

        fun onOptValueClick(actionOpt: BusinessInfoOptBean)

        fun onCompanySelected(itemOpt: MyCompanyInfo)

        fun onOptDetailClick(actionOpt: BusinessInfoOptBean)

        fun onHeaderAvatarClick(header: BusinessInfoHeaderBean)

        fun onValueSelected(result: String)
    }
}
