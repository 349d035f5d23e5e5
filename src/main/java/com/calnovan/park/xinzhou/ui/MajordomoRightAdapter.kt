/*
 * Feeds a RecyclerView with four kinds of row: service titles, classify entries,
 * recommended-section titles and recommended items. Each item's getItemType value, 0 to 3, picks
 * both the layout inflated in onCreateViewHolder and the holder class that onBindViewHolder casts
 * to, so the two when blocks and the item classes must stay in step. Holders read their row from
 * items by position, fill text and images through ImageLoadHelper, and send clicks either straight
 * to listener or to separate click listener classes given the holder and its data.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.MajorCommendTitle
import com.calnovan.park.xinzhou.data.local.MajordomoClassifyData
import com.calnovan.park.xinzhou.data.local.MajordomoClassifyTitle
import com.calnovan.park.xinzhou.data.local.MajordomoCommendList
import com.calnovan.park.xinzhou.data.local.MajordomoRightItem
import com.calnovan.park.xinzhou.helper.ImageLoadHelper
import kotlinx.android.synthetic.main.majordomo_item_recycle_commend.view.*
import kotlinx.android.synthetic.main.majordomo_item_recycle_commend_title.view.*
import kotlinx.android.synthetic.main.majordomo_item_recycle_service_title.view.*
import kotlinx.android.synthetic.main.main_recycle_item_right_content.view.*

class MajordomoRightAdapter(dataList: List<MajordomoRightItem>,val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // This is the same list object as dataList, not a copy, so a caller that changes its list must
    // notify the adapter.
    val items: List<MajordomoRightItem> = dataList


    override fun getItemCount() = items.size

    // The type code must match the class the holder for that type casts to; otherwise bindData
    // throws ClassCastException.
    override fun getItemViewType(position: Int) = items[position].getItemType()

    // A type outside 0 to 3 never gets here, because onCreateViewHolder has already thrown for it.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder.itemViewType) {
            0 -> (holder as ServiceTitleViewHolder).bindData(i)
            1 -> (holder as ClassifyViewHolder).bindData(i)
            2 -> (holder as CommendTitleViewHolder).bindData(i)
            3 -> (holder as CommendListViewHolder).bindData(i)
        }
    }

    // Any type other than 0 to 3 throws IllegalArgumentException carrying the main_error_type
    // string.
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder = when (type) {
        0 -> {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.majordomo_item_recycle_service_title, viewGroup, false)
            ServiceTitleViewHolder(view)
        }
        1 -> {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.main_recycle_item_right_content, viewGroup, false)
            ClassifyViewHolder(view)
        }
        2 -> {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.majordomo_item_recycle_commend_title, viewGroup, false)
            CommendTitleViewHolder(view)
        }
        3 -> {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.majordomo_item_recycle_commend, viewGroup, false)
            CommendListViewHolder(view)
        }
        else -> throw IllegalArgumentException(viewGroup.context.resources.getString(R.string.main_error_type))
    }

    // Holder for type 3, a recommended item with image, title and optional price.
    inner class CommendListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lets objects given only the holder reach the outer adapter.
         */
        val adapter get() = this@MajordomoRightAdapter

        fun bindData(position: Int) {
            val data = items[position] as MajordomoCommendList
            // ic_major_command_bg is the placeholder, and dp_2 is passed in pixels, as
            // getDimension returns.
            ImageLoadHelper.loadImage(itemView.context, itemView.imageView, data.imageUrl, R.drawable.ic_major_command_bg, itemView.context.resources.getDimension(R.dimen.dp_2))
            itemView.tvTitle.text = data.title
            // The price shows only when the text is not empty and parses to more than 0, e.g.
            // "12.5" shows and "0" hides the mark. Text that is not a number throws
            // NumberFormatException. On the hidden path tvPrice is cleared.
            if (!TextUtils.isEmpty(data.priceText) && data.priceText?.toFloat() ?: 0f > 0) {
                itemView.tvPrice.text = data.priceText
                itemView.tvMark.visibility = View.VISIBLE
            } else {
                itemView.tvPrice.text = ""
                itemView.tvMark.visibility = View.GONE
            }
            // A new listener is set on each bind, so a recycled row clicks through to the data it
            // now shows.
            itemView.setOnClickListener(CommendItemClickListener(this, data))
        }
    }

    // Holder for type 2, a recommended-section title with an optional more link.
    inner class CommendTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(position: Int) {
            val data = items[position] as MajorCommendTitle
            itemView.tvCommendTitle.text = data.title
            // The more link is hidden when moreUrl is null or empty.
            if (TextUtils.isEmpty(data.moreUrl)) {
                itemView.tvMoreCommend.visibility = View.GONE
            } else {
                itemView.tvMoreCommend.visibility = View.VISIBLE
            }
            // The listener is set even while the link is hidden; onItemClick gets moreUrl, with
            // index, entryId and loginState left at 0, null and 0.
            itemView.tvMoreCommend.setOnClickListener {
                listener.onItemClick(data.moreUrl)
            }
        }
    }

    // Holder for type 1, a classify entry with a round icon and a name.
    inner class ClassifyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter get() = this@MajordomoRightAdapter
        fun bindData(position: Int) {
            val data = items[position] as MajordomoClassifyData
            // Loads a circular image, falling back to ic_service_icon_default.
            ImageLoadHelper.loadCircleImage(itemView.context, itemView.imageIcon, data.imageUrl, R.drawable.ic_service_icon_default)
            itemView.tvMajorName.text = data.name
            itemView.setOnClickListener(ClassifyItemClickListener(this, data))
        }
    }

    // Holder for type 0, a service section title with an optional more link.
    inner class ServiceTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter get() = this@MajordomoRightAdapter

        fun bindData(position: Int) {
            val majorDomo = items[position] as MajordomoClassifyTitle
            itemView.tvServiceTitle.text = majorDomo.title
            // moreUrl may be null or empty; it decides the link's visibility and is also handed to
            // the click listener.
            val tvMoreStr = majorDomo.moreUrl

            if (TextUtils.isEmpty(tvMoreStr)) {
                itemView.tvMoreContent.visibility = View.GONE
            } else {
                itemView.tvMoreContent.visibility = View.VISIBLE
            }

            itemView.tvMoreContent.setOnClickListener(MajordomoItemClickListener(this, tvMoreStr))

        }
    }
    // Single callback for row clicks; index, entryId and loginState default to 0, null and 0, so
    // callers may pass only page.
    interface OnItemClickListener{
     fun onItemClick(page: String?, index: Int = 0, entryId: String? = null, loginState: Int = 0)
    }
}
