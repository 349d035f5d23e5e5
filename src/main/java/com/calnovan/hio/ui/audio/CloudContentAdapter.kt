/*
 * Renders a mixed member list for choosing conference participants, picking each row's layout from
 * the item's getItemType. Only user rows are filled in: they show an avatar, a name and a check
 * icon. The check icon is disabled when the member is in disableIds and selected when the member
 * is in uids. Tapping a user row changes uids in place, toggling that member, and reports the
 * position, the uids list and a count to OnSelectionChangeListener. Because uids is the caller's
 * own ArrayList, the caller sees every change.
 */
package com.calnovan.hio.ui.audio

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.ui.audio.model.AudioGroupUser
import com.calnovan.hio.ui.audio.model.AudioListItem
import com.calnovan.hio.widget.AvatarItem

/**
 * uids is both the starting selection and the live store of chosen ids. disableIds holds members
 * whose check icon is disabled, and these also count toward the nine-person cap.
 */
class CloudContentAdapter(private val mList: List<AudioListItem>, private val uids: ArrayList<String>, private val disableIds:ArrayList<String>)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnSelectionChangeListener? = null

    /**
     * Each item supplies its own view type; onCreateViewHolder and onBindViewHolder switch on the
     * same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].getItemType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val holder: RecyclerView.ViewHolder
        // view types: 1 user row, 2 spacer, anything else a text row
        when (viewType) {
            3 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.audio_item_group_slelct_text, parent, false)
                holder = TextViewHolder(view)
            }
            2 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.audio_item_group_slelct_space, parent, false)
                holder = SpaceViewHolder(view)
            }
            1 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.audio_item_group_slelct_user, parent, false)
                holder = UserViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.audio_item_group_slelct_text, parent, false)
                holder = TextViewHolder(view)
            }
        }
        return holder
    }

    /**
     * Types other than 1, 2 and 3 get a TextViewHolder but no bind call. Text and spacer holders
     * bind nothing anyway.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            3 -> (holder as TextViewHolder).bind()
            2 -> (holder as SpaceViewHolder).bind()
            1 -> (holder as UserViewHolder).bind(mList[position], position)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setListener(listener: OnSelectionChangeListener) {
        this.listener = listener
    }

    inner class TextViewHolder(rootview: View) : RecyclerView.ViewHolder(rootview) {
        fun bind() {
        }
    }

    inner class SpaceViewHolder(rootview: View) : RecyclerView.ViewHolder(rootview) {


        fun bind() {
        }
    }

    inner class UserViewHolder(rootview: View) : RecyclerView.ViewHolder(rootview) {


        fun bind(audioGroupItem: AudioListItem, position: Int) =with(itemView){
            // Rows of type 1 must hold AudioGroupUser items, or this cast throws.
            val item = audioGroupItem as AudioGroupUser

            val mPersonImage : AvatarItem? = findViewById(R.id.mPersonImage)
            // The avatar view is optional in the layout; when it is absent, the avatar load is
            // skipped.
            if (mPersonImage != null) {
                AvatarLoader.loadAvatar(itemView.context, findViewById(R.id.mPersonImage), item.avatarUrl, item.gender)
            }
            val mPersonName : TextView = findViewById(R.id.mPersonName)
            mPersonName.text = item.name

            val mCheckIv : ImageView = findViewById(R.id.mCheckIv)
            mCheckIv.isEnabled = !disableIds.contains(item.uid)
            mCheckIv.isSelected = uids.contains(item.uid)

            setOnClickListener {
                // This is the count before the tap. With 3 selected and 2 disabled it is 5, so a
                // new selection is allowed because 5 is below 9, and the reported value stays 5
                // after the add.
                var mEnsureSize = uids.size + disableIds.size // 已选Size + 禁用Size
                val mCheckIv : ImageView = findViewById(R.id.mCheckIv)
                // 当前已选中不等于选中，可用就执行
                if (!mCheckIv.isSelected && mCheckIv.isEnabled&&mEnsureSize<9) {
                    // 之前是没有的，需要添加
                    mCheckIv.isSelected = true
                    uids.add(item.uid)
                }else {
                    // 当人点击前是可用状态的
                    if (mCheckIv.isEnabled) {
                        // Deselecting a selected, enabled member lowers the reported count by one,
                        // for example from 5 to 4. An enabled but unselected row only reaches this
                        // point when the cap is hit; then nothing changes and the same count is
                        // reported.
                        if (mCheckIv.isSelected){
                            mEnsureSize -= 1
                        }
                        // 之前是选中，给定为不选中并移除已选ID
                        mCheckIv.isSelected = false
                        // The loop walks from the end, so the index never passes the shrinking
                        // list. Each match removes one occurrence of the uid, so duplicates are
                        // all cleared.
                        for (i in uids.size - 1 downTo 0) {
                            val id = uids[i]
                            if (id == item.uid) {
                                uids.remove(id)
                            }
                        }
                    } else {
                        // A tap on a disabled row changes no selection and reports the count minus
                        // one.
                        if (!mCheckIv.isEnabled){
                            mEnsureSize -= 1
                        }
                    }
                }
                // The listener receives the adapter's own uids list, not a snapshot, so later taps
                // change what it holds.
                listener?.onSelectionChanged(position, uids, mEnsureSize)
            }
        }

    }

    interface OnSelectionChangeListener {
        fun onSelectionChanged(position: Int, selectedIds: List<String>, selectedCount: Int)
    }
}
