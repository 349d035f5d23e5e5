/*
 * Lists DialogChoose items as rows with a text and a check mark, where the mark shows only on the
 * row whose position equals chooseIndex. Each bound row gets a ChooseItemClickListener, which
 * reads the listener from the adapter through the companion only when clicked, so
 * setItemClickListener works whether it is called before or after rows are bound. Callers move the
 * mark by calling setChooseIndex and then refreshing the adapter so every row is bound again.
 */
package com.calnovan.hio.ui.schedule

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.widget.dialog.OnChooseListener

class ChooseListAdapter(private val items: List<DialogChoose>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var chooseListener: OnChooseListener? = null
    /**
     * -1 matches no position, so no row is marked until setChooseIndex is called.
     */
    private var chooseIndex = -1

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChooseItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.schedule_repeat_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChooseItemViewHolder -> {
                holder.bindData(items[position], position)
            }
        }
    }

    fun setItemClickListener(itemListener: OnChooseListener) {
        chooseListener = itemListener
    }

    fun setChooseIndex(index: Int) {
        chooseIndex = index
    }

    inner class ChooseItemViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        fun getAdapter(): ChooseListAdapter {
            return this@ChooseListAdapter
        }

        fun bindData(item: DialogChoose, position: Int) {
            itemView.run {
                // Both branches set visibility because a recycled row keeps the state of the item
                // it showed before.
                if (chooseIndex == position) {
                    findViewById<ImageView>(R.id.mChooseItemSelected).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.mChooseItemSelected).visibility = View.GONE
                }
                findViewById<TextView>(R.id.mChooseItemText).text = item.displayText
                // Replaced on every bind, so a recycled row reports its new position and item
                // rather than old ones.
                setOnClickListener(ChooseItemClickListener(this@ChooseItemViewHolder, position, item))
            }
        }
    }

    companion object {

        // gives the row click handler access to the adapter's listener
        fun getChooseListener(adapter: ChooseListAdapter): OnChooseListener? {
            return adapter.chooseListener
        }
    }
}
