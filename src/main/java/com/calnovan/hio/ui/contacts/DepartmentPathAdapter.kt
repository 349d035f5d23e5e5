/*
 * Shows an organization path as a list of tappable names, one OrgPath per row. Every row after the
 * first gets an arrow, and the last row has a different text color from the rest. Each bind
 * attaches a DepartmentItemClickListener that carries the row's position. That listener reaches
 * whatever was registered through setOnDepartmentClickListener.
 */
package com.calnovan.hio.ui.contacts

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.org.OrgPath

class DepartmentPathAdapter(datas: List<OrgPath>) :
    RecyclerView.Adapter<DepartmentPathAdapter.DepartmentViewHolder>() {

    val datas: List<OrgPath> = datas

    /**
     * Readable from outside but set only through setOnDepartmentClickListener. It stays null until
     * then, so taps are dropped.
     */
    var listener: OnDepartmentClickListener? = null
        private set

    interface OnDepartmentClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.contacts_item_select_department_list,
            parent,
            false
        )
        return DepartmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        holder.bindData(position)
    }

    fun setOnDepartmentClickListener(listener: OnDepartmentClickListener) {
        this.listener = listener
    }

    /**
     * Declared inner so it can read datas and hand the enclosing adapter to click listeners.
     */
    inner class DepartmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Returns the enclosing adapter, so DepartmentItemClickListener can reach its listener.
         */
        internal val adapter: DepartmentPathAdapter
            get() = this@DepartmentPathAdapter

        private val nameView: TextView = itemView.findViewById(R.id.tvListDepartmentName)
        private val arrowView: ImageView = itemView.findViewById(R.id.arrowRight)

        fun bindData(position: Int) {
            val item = datas[position]
            nameView.text = item.orgName
            // The first row has no arrow because nothing comes before it. With three rows, rows 1
            // and 2 show arrows.
            if (position == 0) {
                arrowView.setVisibility(View.GONE)
            } else {
                arrowView.setVisibility(View.VISIBLE)
            }
            // The last row gets one color and every other row gets another. With a single-item
            // path, row 0 is both first and last, so it has no arrow and takes the last-row color.
            if (position == datas.size - 1) {
                nameView.setTextColor(
                    ContextCompat.getColor(
                        nameView.context,
                        R.color.color_666667
                    )
                )
            } else {
                nameView.setTextColor(
                    ContextCompat.getColor(
                        nameView.context,
                        R.color.color_009EFF
                    )
                )
            }
            // A new listener is made on each bind, so a recycled view always reports the position
            // it is currently showing.
            nameView.setOnClickListener(
                DepartmentItemClickListener(
                    this,
                    position
                )
            )
        }
    }

}
