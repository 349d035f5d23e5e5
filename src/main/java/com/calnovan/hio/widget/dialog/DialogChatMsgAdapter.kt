/*
 * RecyclerView adapter for a single-choice list of DialogChoose items: each row shows displayText,
 * and the row at chooseIndex gets a visible check image and bold text. Tapping a row passes the
 * item and its bound position to itemListener; the adapter itself never changes chooseIndex.
 */
package com.calnovan.hio.widget.dialog

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.data.bean.DialogChoose

class DialogChatMsgAdapter(private val mList: List<DialogChoose>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 matches no position, so no row is marked; setChooseIndex does not notify, so rows redraw
     * only when the caller requests a refresh.
     */
    private var chooseIndex: Int = -1
    var itemListener: OnChooseListener? = null

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is MyViewHolder) {
            holder.bindData(mList[pos], pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mHolder = LayoutInflater.from(parent.context).inflate(R.layout.dialog_choose_item, parent, false)
        return MyViewHolder(mHolder)
    }

    fun setChooseIndex(index: Int) {
        chooseIndex = index
    }
    fun setItemClickListener(listener: OnChooseListener) {
        this.itemListener = listener
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindData(item: DialogChoose, pos: Int) {
            // Both branches set visibility and typeface because holders are recycled and would
            // otherwise keep a previous row's marking.
            if (chooseIndex == pos) {
                itemView.findViewById<ImageView>(R.id.mChooseItemSelected).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.mChooseItemText).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }else {
                itemView.findViewById<ImageView>(R.id.mChooseItemSelected).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.mChooseItemText).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            itemView.findViewById<TextView>(R.id.mChooseItemText).text = item.displayText
            itemView.setOnClickListener {
                // pos is captured at bind time; with no listener the tap is ignored.
                when (itemListener) {
                    null -> {
                    }
                    else -> {
                        itemListener!!.onItemSelected(item, pos)
                    }
                }
            }
        }
    }
}
