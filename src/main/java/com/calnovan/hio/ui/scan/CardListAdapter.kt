/*
 * Adapter that shows a list of BusiNessCardInfo entries, each row pairing a label with a value.
 * onCreateViewHolder inflates one item layout, and bind fills that layout or hides it.
 */
package com.calnovan.hio.ui.scan

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnovan.hio.R
import kotlinx.android.synthetic.main.scan_businewss_card_item.view.*

class CardListAdapter(private val list: ArrayList<BusiNessCardInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder only ever creates CardViewHolder.
        val viewHolder = holder as CardViewHolder
        val info = list[position]
        viewHolder.bind(info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.scan_businewss_card_item, parent, false)
        return CardViewHolder(view)
    }

    inner class CardViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bind(t: BusiNessCardInfo) {
            // Entries whose right-hand text is null or empty still count as items but collapse
            // with GONE, so blank fields take no space. Left text with no right text never shows a
            // row.
            if (!t.cardInfoRight.isNullOrEmpty()) {
                itemView.itemInfo.visibility = View.VISIBLE
                itemView.infoName.text = t.cardInfoLeft
                itemView.infoContent.text = t.cardInfoRight
            } else {
                itemView.itemInfo.visibility = View.GONE
            }
        }
    }

}
