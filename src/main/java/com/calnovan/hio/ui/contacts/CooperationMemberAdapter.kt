/*
 * Shows CoorperationMember rows in a RecyclerView, each with avatar, star marker, name, checkbox,
 * call and message buttons. The mode field is read on every bind to decide which controls are
 * visible, and each member's checkStatus picks the checkbox image. Every bind attaches fresh click
 * listeners built from the holder and the member, so a change to mode or data only shows on rows
 * bound afterwards.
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
import com.calnovan.hio.data.entity.CoorperationMember
import com.calnovan.hio.widget.AvatarItem

class CooperationMemberAdapter(val dataList: MutableList<CoorperationMember>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: MemberActionListener? = null
    /**
     * Any value other than 1, 2 or 4, including the default 0, hides the checkbox and leaves the
     * call and message buttons' visibility untouched.
     */
    var mode = 0

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates a MemberViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MemberViewHolder).bindData(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.contacts_item_cooperation_company, parent, false)
        return MemberViewHolder(view)
    }

    /**
     * The var mode already has a JVM setter named setMode(int), so this function is renamed to
     * setModeOf on the JVM to avoid a signature clash; Kotlin callers still write setMode.
     */
    @JvmName("setModeOf")
    fun setMode(mode: Int) {
        this.mode = mode
    }

    interface MemberActionListener {
        fun onItemSelected(member: CoorperationMember)
        fun onCheckChanged(checked: Boolean, member: CoorperationMember, position: Int)
        fun onCallPhone(member: CoorperationMember)
        fun onSendMessage(member: CoorperationMember)
        fun onAvatarClick(member: CoorperationMember)
        fun onCheckboxClick(member: CoorperationMember)
    }

    inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lets code that is handed only this holder reach the owning adapter.
         */
        internal val adapter get() = this@CooperationMemberAdapter
        fun bindData(position: Int) {
            val data = dataList[position]
            AvatarLoader.load(itemView.context, itemView.findViewById(R.id.headerAvatar),
                    data.resourceImgUrl, R.drawable.ic_male_default)
            val imageAttentionView = itemView.findViewById<ImageView>(R.id.imageAttention)
            imageAttentionView.visibility = if (data.starState) View.VISIBLE else View.GONE
            // picking modes hide the call and message buttons; mode 4 hides the checkbox as well
            if (mode== 1||mode== 2||mode== 4){
                itemView.findViewById<ImageView>(R.id.icCallPhone).visibility=View.GONE
                itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility=View.VISIBLE
                itemView.findViewById<ImageView>(R.id.icSendMessage).visibility=View.GONE
                if(mode== 4){
                    itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility=View.GONE
                }
            }
            else{
                // Reset explicitly because a recycled row may still show the checkbox from an
                // earlier bind in a picking mode.
                itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility=View.GONE
            }
            val checkboxOrg=  itemView.findViewById<ImageView>(R.id.checkboxOrg)
            setCheckStatusIcon(checkboxOrg,data.checkStatus)
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
            itemView.findViewById<ImageView>(R.id.icCallPhone).setOnClickListener(CooperationMemberClickListener(this,data))
            itemView.findViewById<ImageView>(R.id.icSendMessage).setOnClickListener(CoorperationMemberClickListener(this,data))
            itemView.findViewById<AvatarItem>(R.id.headerAvatar).setOnClickListener(CoorperationMemberClickListener2(this,data))
            // The position is fixed at bind time, so the row's click reports where the member sat
            // when last bound.
            itemView.setOnClickListener(CoorperationMemberStatusClickListener(this,data,position))
        }
    }
    /**
     * Maps checkStatus to an image: 2 checked, 3 already checked, 4 unavailable, and any other
     * value, null included, the normal box; for example, status 5 shows the normal box.
     */
    fun setCheckStatusIcon(checkView:ImageView,status: Int?) {
        when (status) {
            2 -> {
                checkView.setImageResource(R.drawable.checkbox_bg_checked)
            }
            3 -> {
                checkView.setImageResource(R.drawable.checkbox_bg_already_checked)
            }
            4 -> {
                checkView.setImageResource(R.drawable.checkbox_bg_unavailableble)
            }
            else -> {
                checkView.setImageResource(R.drawable.checkbox_bg_nomal)
            }
        }
    }
}
