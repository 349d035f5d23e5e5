package com.calnovan.hio.ui.speech

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.widget.AvatarItem

/**
 * The voice assistant's conversation: the user's and the assistant's bubbles, and the contacts
 * or numbers to pick from, which are numbered and can be tapped.
 */
class SpeechAdapter(private val items: List<SpeechItem>,
                    private val onItemClick: (SpeechItem) -> Unit) : RecyclerView.Adapter<SpeechAdapter.SpeechHolder>() {

    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeechHolder {
        val layout = when (viewType) {
            SpeechItemType.RIGHT_USER.code -> R.layout.speech_item_right
            SpeechItemType.USER.code -> R.layout.speech_item_user
            SpeechItemType.PHONE.code -> R.layout.speech_item_phone
            else -> R.layout.speech_item_left
        }
        return SpeechHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: SpeechHolder, position: Int) {
        val item = items[position]
        val itemView = holder.itemView
        when (item.itemType) {
            SpeechItemType.USER.code -> {
                itemView.findViewById<TextView>(R.id.mSpeechItemIndex).text = item.index.toString()
                itemView.findViewById<TextView>(R.id.mSpeechItemName).text = item.name
                itemView.findViewById<TextView>(R.id.mSpeechItemJob).text = listOfNotNull(item.department, item.job)
                        .filter { it.isNotEmpty() }.joinToString(" ")
                AvatarLoader.loadAvatar(itemView.context, itemView.findViewById<AvatarItem>(R.id.mSpeechItemAvatar),
                        item.avatarUrl, item.gender)
                itemView.setOnClickListener { onItemClick(item) }
            }
            SpeechItemType.PHONE.code -> {
                itemView.findViewById<TextView>(R.id.mSpeechItemIndex).text = item.index.toString()
                itemView.findViewById<TextView>(R.id.mSpeechItemName).text =
                        if (item.isPhone) item.phoneNumber else item.officeNumber
                itemView.setOnClickListener { onItemClick(item) }
            }
            else -> {
                itemView.findViewById<TextView>(R.id.mSpeechItemText).text = item.name
                itemView.setOnClickListener(null)
            }
        }
    }

    class SpeechHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
