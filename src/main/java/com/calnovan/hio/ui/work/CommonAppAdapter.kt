/*
 * Shows WorkCommonApplication entries in a RecyclerView as three row kinds (section titles, app
 * tiles and module titles), chosen by each entry's type. getItemViewType, onCreateViewHolder and
 * onBindViewHolder each map the same view-type numbers, so they must stay in step or the holder
 * casts fail. One edit-mode flag, shared by every app row, controls whether the option icon is
 * shown. Clicks on app rows go to ShortcutClickListener and ShortcutItemClickListener objects,
 * each built with the adapter.
 */
package com.calnovan.hio.ui.work

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.entity.WorkCommonApplication

class CommonAppAdapter(dataList: List<WorkCommonApplication>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal var listener: AppClickListener? = null

    /**
     * The list is kept as the reference passed in, so later changes to it only appear after a
     * notify call.
     */
    val applications: List<WorkCommonApplication> = dataList

    internal var isEditMode: Boolean = false

    /**
     * notifyDataSetChanged rebinds every row, so each visible app tile picks up the new
     * option-icon visibility.
     */
    fun setEditMode(isEdit: Boolean) {
        isEditMode = isEdit
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return applications.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * Maps entry type to view type: 0 stays 0 (title), 1 stays 1 (app tile), and any other value,
     * e.g. 5, becomes 2 (module title). The starting value of 1 is always overwritten.
     */
    override fun getItemViewType(position: Int): Int {
        val type = applications[position].type
        var result = 1
        when (type) {
            0 -> result = 0
            1 -> result = 1
            else -> result = 2
        }
        return result
    }

    /**
     * itemViewType comes from getItemViewType when the holder was created, so each cast matches
     * the holder class built in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> (holder as TitleViewHolder).bindData(position)
            1 -> (holder as AppViewHolder).bindData(position)
            else -> (holder as ModuleTitleViewHolder).bindData(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> return TitleViewHolder(inflateView(parent, R.layout.work_item_common_title))
            1 -> return AppViewHolder(inflateView(parent, R.layout.work_item_common_work))
            else -> return ModuleTitleViewHolder(inflateView(parent, R.layout.work_item_common_module_title))
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while passing parent
     * still gives the row correct layout params.
     */
    private fun inflateView(parent: ViewGroup, layoutId: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

    fun setListener(listener: AppClickListener) {
        this.listener = listener
    }

    interface AppClickListener {
        fun onItemClick(application: WorkCommonApplication)

        fun onAppRemoved(pos: Int)

        fun onOptionClick(pos: Int)
    }

    internal inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(position: Int) {
            val appName = applications[position].appName
            (itemView.findViewById(R.id.tvTitleLeft) as TextView).text = appName
            // A null appName fails the check, so its spacer stays visible. Both branches set
            // visibility because recycled rows may carry GONE over from an earlier title.
            if (appName?.contains(itemView.context.resources.getString(R.string.work_all_common_app)) == true) {
                itemView.findViewById<View>(R.id.viewBottomSpace).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.viewBottomSpace).visibility = View.VISIBLE
            }
        }
    }

    internal inner class ModuleTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(position: Int) {
            (itemView.findViewById(R.id.tvModuleTitle) as TextView).text = applications[position].appName
        }
    }

    internal inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(position: Int) {
            val application = applications[position]

            AvatarLoader.load(itemView.context, itemView.findViewById(R.id.imageCommonApp), application.remoteIconUrl, application.iconResId, R.drawable.work_app_example)
            (itemView.findViewById(R.id.tvCommonAppName) as TextView).text = application.appName
            // Rebound on every bind, so recycled tiles follow the current edit mode.
            itemView.findViewById<View>(R.id.imageOptIcon).visibility = if (isEditMode) View.VISIBLE else View.GONE
            val category = application.category
            val localShowState = application.loacalShowState
            // Category 3 gets the minus icon. Other categories get the add icon, or its disabled
            // version when localShowState is true.
            if (category == 3) {
                (itemView.findViewById<View>(R.id.imageOptIcon) as ImageView).setImageResource(R.drawable.ic_work_board_setting_mnus)
            } else {
                if (localShowState) {
                    (itemView.findViewById<View>(R.id.imageOptIcon) as ImageView).setImageResource(R.drawable.ic_work_board_setting_add_disable)
                } else {
                    (itemView.findViewById<View>(R.id.imageOptIcon) as ImageView).setImageResource(R.drawable.ic_work_board_setting_add)
                }
            }
            // The listener captures localShowState, category and position as they were at bind
            // time, so it only sees new values after the row is rebound.
            itemView.findViewById<View>(R.id.imageOptIcon).setOnClickListener(ShortcutClickListener(this, this@CommonAppAdapter, localShowState, category, position))
            itemView.findViewById<ConstraintLayout>(R.id.llContainer).setOnClickListener(ShortcutItemClickListener(this, this@CommonAppAdapter, application))
        }
    }
}
