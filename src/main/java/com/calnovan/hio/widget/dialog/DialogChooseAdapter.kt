/*
 * Recycler adapter for a single-choice list in which each row shows an item's displayText. The row
 * at chooseIndex gets a visible selection mark and bold text, and every other row is plain. Row
 * taps go to the listener set by setItemClickListener, along with the item and its position.
 */
package com.calnovan.hio.widget.dialog

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calnovan.hio.R
import com.calnovan.hio.data.bean.DialogChoose
import kotlinx.android.synthetic.main.dialog_choose_item.view.*

class DialogChooseAdapter(private val mList: List<DialogChoose>) : RecyclerView
.Adapter<RecyclerView.ViewHolder>() {
    // A value of -1 matches no position, so no row is marked until setChooseIndex is called.
    private var chooseIndex: Int = -1
    private var itemListener: OnChooseListener? = null

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only MyViewHolder is created by this adapter, so the check passes for every holder it
        // builds.
        if (holder is MyViewHolder)
            holder.bindData(mList[position],position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = MyViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_choose_item, parent, false))


    inner class MyViewHolder(rootView: View)
        : RecyclerView.ViewHolder(rootView) {

        fun bindData(item: DialogChoose,position:Int) {
            if(chooseIndex == position){
                itemView.mChooseItemSelected.visibility = View.VISIBLE
                itemView.mChooseItemText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }else{
                itemView.mChooseItemSelected.visibility = View.GONE
                itemView.mChooseItemText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            itemView.mChooseItemText.text = item.displayText
            // The listener is set again on each bind, so a recycled row reports its current item
            // and position.
            itemView.setOnClickListener { itemListener?.onItemSelected(item,position) }
        }

    }

    fun setChooseIndex(chooseIndex:Int){
        // Rows are not redrawn here, so the caller must notify the adapter before the mark moves.
        this.chooseIndex = chooseIndex
    }

    fun setItemClickListener(itemListener: OnChooseListener) {
        this.itemListener = itemListener
    }
}
