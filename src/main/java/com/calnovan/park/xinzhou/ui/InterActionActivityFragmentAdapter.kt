/*
 * RecyclerView adapter for the interaction activity list, built over the item list it is given.
 * Type 2 rows show an activity card with a status tag, a rounded cover image, the title, time,
 * like and read counts and the address. A click on the card goes to an
 * InterActionItemClickListener that can reach the RouteCallback2 through getListener. Type 7 rows
 * inflate a spacer layout and bind no data.
 */
package com.calnovan.park.xinzhou.ui

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.CompanySpace
import com.calnovan.park.xinzhou.helper.ImageLoadHelper
import com.calnovan.park.xinzhou.interaction.ActivityItem

class InterActionActivityFragmentAdapter(newslist: List<MultiItemEntity>,
                                         internal val listener: RouteCallback2,
                                         private val filterListener : FilterListener
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(newslist) {

    init {
        addItemType(2, R.layout.main_fragment_interaction_activity_item_layout)
        addItemType(7, R.layout.main_recycle_item_continer_space)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {

            2 -> {
                val activity = item as ActivityItem
                // The state is converted with toInt(): 1 shows the in-progress tag, 2 the sign-up
                // tag, and null or any other number, such as 3, falls through to the ended tag.
                when(activity.activityState?.toInt()){
                    1->{
                        helper.getView<TextView>(R.id.ivSpecialTag).setBackgroundResource(R.drawable.ic_main_interaction_activity_doing)
                        helper.getView<TextView>(R.id.ivSpecialTag).setText("进行中")
                    }
                    2->{
                        helper.getView<TextView>(R.id.ivSpecialTag).setText("报名中")
                        helper.getView<TextView>(R.id.ivSpecialTag).setBackgroundResource(R.drawable.ic_main_interaction_activity_signup_doing)
                    }
                    else->{
                        helper.getView<TextView>(R.id.ivSpecialTag).setText("已结束")
                        helper.getView<TextView>(R.id.ivSpecialTag).setBackgroundResource(R.drawable.ic_main_interaction_activity_doen)
                    }
                }
                // The as? cast yields null if imageBg is not an ImageView, and that null is then
                // passed to ImageLoadHelper.
                val media = helper.getView<View>(R.id.imageBg) as? ImageView
                // The corner radius is 8dp, converted to pixels by DisplayUtils and then to a
                // float.
                ImageLoadHelper.loadImage(mContext, media, activity.imageUrl, R.drawable.ic_home_announcement_bg,
                         DisplayUtils.dpToPx(mContext,8f).toFloat())

                LogUtils.debug("radus="+DisplayUtils.dpToPx(mContext,8f).toFloat())
                helper.setText(R.id.mActivityTitle, activity.title)
                        .setText(R.id.tvTime, activity.time)
                        .setText(R.id.tvNewsPraiseCount, mContext.getString(R.string.main_interaction_activity_prasise,activity.likeNumber.toString()))
                        .setText(R.id.tvNewsCommentCount,
                                mContext.getString(R.string.main_interaction_activity_preview,activity.readNumber.toString()))
                        .setText(R.id.mAddressTv, activity.activityAddress)

                // The listener is recreated on every bind, so a recycled card opens the item it
                // currently shows.
                helper.getView<ConstraintLayout>(R.id.clContainer).setOnClickListener(InterActionItemClickListener(this,item))

            }
            7 -> {
                val space = item as? CompanySpace
            }
        }
    }

    fun getListener(): RouteCallback2 {
        return listener
    }

    interface FilterListener{

    }

    companion object
}
