/*
 * Lays out a chat's pictures and videos as a grid of square cells, with full-width date rows
 * between them. Each MediaItem's itemType decides the row kind, and the same value drives three
 * places: getItemViewType, the holder chosen in onCreateViewHolder, and the span from
 * GridSpanSizeLookup. Cell size and spacing are computed once from the screen width. Taps on
 * picture or video cells go to the MediaItemListener set through setListener.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.DisplayUtils
import com.calnovan.hio.data.chat.MediaDate
import com.calnovan.hio.data.chat.MediaItem
import com.calnovan.hio.data.chat.MediaPicture
import com.calnovan.hio.data.chat.MediaVideo
import kotlinx.android.synthetic.main.chat_picture_and_video_item.view.*
import kotlinx.android.synthetic.main.chat_picture_and_video_title_item.view.*

class MediaAdapter(context: Context, private val mList: List<MediaItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Example: if spacing comes out at 36px on a 1080px-wide screen, itemSize is (1080 - 144) / 4
    // = 234. Each cell plus its 36px right margin is 270, and four of them fill the 1080px row.
    private val spacing: Int = DisplayUtils.dpToPx(context, 12f)
    // four cells per row, each with spacing around it
    private val itemSize: Int = (DisplayUtils.getScreenWidth(context) - spacing * 4) / 4
    private var listener: MediaItemListener? = null

    override fun getItemViewType(position: Int): Int {
        return mList[position].itemType
    }

    // The lookup is installed only if a GridLayoutManager is already set when the adapter
    // attaches, which happens in setAdapter. Setting the layout manager afterwards leaves the
    // default span sizes in place.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup =
                    GridSpanSizeLookup(this,
                            layoutManager)
        }
    }

    // Types 2 and 3 get the square cell layout; every other type, including unexpected ones, gets
    // the date title layout.
    override fun onCreateViewHolder(parent: ViewGroup,
            viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            2, 3 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.chat_picture_and_video_item, parent, false)
                PictureViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.chat_picture_and_video_title_item, parent, false)
                DateViewHolder(view)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PictureViewHolder -> {
                holder.bind(mList[position])
            }
            is DateViewHolder -> {
                holder.bind(mList[position])
            }
        }
    }

    fun setListener(listener: MediaItemListener) {
        this.listener = listener
    }

    inner class PictureViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Size and margins are reapplied on each bind because holders are recycled. The margins
         * are top and right only, which gives the spacing between cells and rows.
         */
        fun bind(item: MediaItem) {
            val imageView = itemView.mPictureAndVideoImageView
            val imageLayoutParams = imageView.layoutParams as FrameLayout.LayoutParams
            imageLayoutParams.width = itemSize
            imageLayoutParams.height = itemSize
            imageView.layoutParams = imageLayoutParams

            val parentView = itemView.mPictureAndVideoLayout
            val parentLayoutParams = parentView.layoutParams as LinearLayout.LayoutParams
            parentLayoutParams.setMargins(0, spacing, spacing, 0)
            parentView.layoutParams = parentLayoutParams

            // The play icon is switched both ways because a recycled cell may have shown the other
            // kind of item. Pictures load with their thumbnail; videos load only the thumbnail
            // file.
            when (item) {
                is MediaPicture -> {
                    itemView.mPictureAndVideoPlayView.visibility = View.GONE
                    AvatarLoader.loadImageWithThumb(itemView.context,
                            itemView.mPictureAndVideoImageView, item.localUrl, item.localThumbUrl)
                }
                is MediaVideo -> {
                    itemView.mPictureAndVideoPlayView.visibility = View.VISIBLE
                    AvatarLoader.loadBitmapFromFile(itemView.context,
                            itemView.mPictureAndVideoImageView, item.localThumbUrl)
                }
            }
            // listener is read when the tap happens, so a listener set after binding still
            // receives taps.
            itemView.setOnClickListener {
                listener?.onMediaSelected(item)
            }
        }
    }

    inner class DateViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Only a MediaDate sets the title text; any other item bound here leaves the view's
         * existing text unchanged.
         */
        fun bind(item: MediaItem) {
            when (item) {
                is MediaDate -> {
                    itemView.mPictureAndVideoDateView.text = item.name
                }
            }
        }

    }

}
