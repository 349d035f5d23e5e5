/*
 * RecyclerView adapter listing selected users; each row shows avatar, name and job, and rows whose
 * checkState is 2 get a delete icon whose click reaches the adapter's single OnItemClickListener
 * through ItemDeleteClickListener.
 */
package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.widget.AvatarItem

class SelectedUserAdapter(datas: List<SelectedUserData>): RecyclerView.Adapter<SelectedUserAdapter.SelectedUserViewHolder>() {

    /**
     * The constructor's list is stored without copying, so item count and binding follow whatever
     * that list holds.
     */
    val data: List<SelectedUserData>

    /**
     * Null until setListener is called; clicks before that are ignored.
     */
    internal var listener : OnItemClickListener? = null

    init {
        this.data = datas
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedUserViewHolder {
        return SelectedUserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout
                .contacts_item_select_org_department, parent, false))
    }

    override fun onBindViewHolder(holder: SelectedUserViewHolder, position: Int) {
        holder.bindData(position)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    inner class SelectedUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(position: Int){
            val data = data[position]
            // The shared row layout's checkbox is always hidden here.
            itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility = View.GONE
            AvatarLoader.loadDefaultAvatar(itemView.context, itemView.findViewById<AvatarItem>(R.id.headAvatar),
                    data.user.avatarUrl, data.user.gender)
            itemView.findViewById<TextView>(R.id.tvDepartmentName).text = data.user.name
            itemView.findViewById<TextView>(R.id.tvDepartmentNumbers).text = data.user.job
            // Rows are recycled, so visibility is set both ways: a row bound with checkState 2 and
            // later rebound with checkState 1 hides the icon again.
            itemView.findViewById<ImageView>(R.id.imageRightArrow).visibility =  if (data.checkState == 2)
                 View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.imageRightArrow).setImageResource(R.drawable.ic_delelte)
            // A new listener is attached on each bind so the click carries this row's current
            // data, not data left from a recycled row.
            itemView.findViewById<ImageView>(R.id.imageRightArrow).setOnClickListener(ItemDeleteClickListener(this, data))

        }
        fun getAdapter() : SelectedUserAdapter {
            return this@SelectedUserAdapter
        }
    }

    interface OnItemClickListener {
        fun onItemClick(data: SelectedUserData)
    }
}
