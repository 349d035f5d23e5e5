/*
 * Lists selected users in a RecyclerView, with each row showing the avatar and name of the
 * AudioSelectedItem at the matching position. The row layout contains a check icon that bind
 * always hides. The avatar is loaded through AvatarLoader using the item's URL and gender.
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
import com.calnovan.hio.ui.audio.model.AudioSelectedItem
import com.calnovan.hio.widget.AvatarItem

class GroupSelectUserAdapter(private val selectIds: List<AudioSelectedItem>) : RecyclerView.Adapter<GroupSelectUserAdapter.SelectUserViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectUserViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_item_group_slelct_user, parent, false)
    return SelectUserViewHolder(view)
  }

  override fun getItemCount(): Int = selectIds.size

  override fun onBindViewHolder(holder: SelectUserViewHolder, position: Int) {
    val audioSelectedItem = selectIds[position]
    holder.bind(audioSelectedItem)
  }

  inner class SelectUserViewHolder(rootView: View): RecyclerView.ViewHolder(rootView) {
    fun bind(audioSelectedItem: AudioSelectedItem) {
      itemView.findViewById<ImageView>(R.id.mCheckIv).visibility = View.GONE
      // The avatar view is looked up as nullable, so a row layout without it still binds the name.
      itemView.findViewById<AvatarItem?>(R.id.mPersonImage)?.run {
        AvatarLoader.load(itemView.context, this, audioSelectedItem.avatarUrl, audioSelectedItem.gender)
      }
      itemView.findViewById<TextView>(R.id.mPersonName).text = audioSelectedItem.name
    }

  }
}
