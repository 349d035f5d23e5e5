/*
 * Adapts a list of DialogChoose entries to rows of a choose dialog, marking one chosen row and
 * reporting taps. On each bind the list size decides how the row text is shown: more than ten
 * entries give plain text, and ten or fewer give a formatted string with styled value and unit
 * parts. The adapter reads the list by reference, so its owner can change the list and then notify
 * the adapter.
 */
package com.calnovan.hio.widget.dialog

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.bean.DialogChoose

/**
 * Description 选择弹框适配器
 */
class DialogCloudAdapter(private val mList: List<DialogChoose>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemListener: OnChooseListener? = null
    /**
     * The value -1 matches no position, so no row is marked until setChooseIndex is called, and
     * the new index takes effect on the next bind.
     */
    private var chooseIndex = -1

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is MyViewHolder) {
            holder.bindData(mList[position], position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_choose_item, parent, false)
        return MyViewHolder(view)

    }

    fun setItemClickListener(itemListener: OnChooseListener) {
        this.itemListener = itemListener
    }

    fun setChooseIndex(chooseIndex: Int) {
        this.chooseIndex = chooseIndex
    }

    inner class MyViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bindData(item: DialogChoose, position: Int) {
            val itemView = itemView
            if (chooseIndex == position) {
                itemView.findViewById<ImageView>(R.id.mChooseItemSelected).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.mChooseItemText).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                itemView.findViewById<ImageView>(R.id.mChooseItemSelected).visibility = View.GONE
            }
            // For example, the 100-entry repeat-count list takes this branch and shows each text
            // unstyled.
            if (mList.size > 10) {
                itemView.findViewById<TextView>(R.id.mChooseItemText).text = item.displayText
            } else {
                val local = item.displayText
                val messagefrom = BaseDataInit.getContext().getString(R.string.disk_time, local)
                // The spans below expect the formatted string to start with the value and to have
                // at least two characters after it. For text "15" they cover 0–2 and 2–4, and an
                // end past the string length makes setSpan throw.
                val sp = SpannableString(messagefrom)
                if (local != null) {
                    // the value itself, then its two-character unit
                    sp.setSpan(TextAppearanceSpan(itemView.context, R.style.AdvanceTime), 0, local.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sp.setSpan(TextAppearanceSpan(itemView.context, R.style.AdvanceTimeUNit), local.length, local.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                itemView.findViewById<TextView>(R.id.mChooseItemText).setText(sp, TextView.BufferType.SPANNABLE)
            }
            itemView.setOnClickListener {
                itemListener?.onItemSelected(item, position)
            }
        }
    }
}
