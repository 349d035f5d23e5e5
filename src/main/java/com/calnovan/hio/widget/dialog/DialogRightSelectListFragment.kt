/*
 * Shows a side dialog that lists SelectItem rows, lets the user check at most one, and on confirm
 * hands the checked item to a listener. Callers chain setData, setTitle and the listener setter on
 * a new instance before showing it, because the title is read and the views are wired only in
 * onActivityCreated. The adapter and the confirm handler read the same dataList, so the checkState
 * flags that row clicks set are what confirm later finds. If nothing is checked, confirm keeps the
 * dialog open and shows a hint chosen by mSelectType.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.data.entity.SelectItem

class DialogRightSelectListFragment : DialogRightFragment() {

    private var listener: OnDialogSelectedItemComfirmListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_right_select_list_fragment

    private var title: String = ""

    /**
     * Chooses which hint toast confirm shows when nothing is checked; a value other than INDUSTRY
     * or PROVINCE shows no toast at all.
     */
    private var mSelectType = INDUSTRY

    companion object {
        const val INDUSTRY = "INDUSTRY"
        const val PROVINCE = "PROVINCE"

        fun createInstance(): DialogRightSelectListFragment {
            return DialogRightSelectListFragment()
        }
    }

    /**
     * Filled by setData with the caller's SelectItem objects and read by the adapter on every
     * bind, so row clicks change those same objects' checkState in place.
     */
    private var dataList = mutableListOf<SelectItem>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view!!.findViewById<TextView>(R.id.tvDialogTitle).text = title
        view!!.findViewById<RecyclerView>(R.id.dialogRecyclerView).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.dialogRecyclerView).adapter = DialogRightListAdapter()

        view!!.findViewById<TextView>(R.id.tvCancle).setOnClickListener { dismiss() }
        // Takes the first checked item. For example, with A unchecked and B checked, B goes to the
        // listener and the dialog closes.
        view!!.findViewById<TextView>(R.id.tvComfirm).setOnClickListener { view ->
            if (dataList.any { it.checkState }) {
                val data = dataList.first { it.checkState }
                listener?.onConfirmClick(data)
                dismiss()
            } else {
                when (mSelectType) {
                    INDUSTRY -> context?.let { ToastUtils.showToastRes(it, R.string.contacts_please_select_company_industry) }
                    PROVINCE -> context?.let { ToastUtils.showToastRes(it, R.string.contacts_please_select_company_province) }
                }
            }
        }
    }

    inner class DialogRightListAdapter : RecyclerView.Adapter<DialogRightListAdapter.ViewHolder>() {
        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindData(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_item_right_list_layout, parent, false)
            return ViewHolder(view)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bindData(position: Int) {
                val data = dataList[position]
                itemView.findViewById<TextView>(R.id.tvItemContent).text = data.name
                // INVISIBLE rather than GONE keeps the mark's space, so the row text does not
                // shift when the selection changes.
                if (data.checkState) {
                    itemView.findViewById<ImageView>(R.id.imageSelected).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ImageView>(R.id.imageSelected).visibility = View.INVISIBLE
                }
                // A click checks this row and clears every other item, so only one item stays
                // checked. The refresh is posted so it runs after this handler returns, and it
                // then rebinds all rows.
                itemView.setOnClickListener { view ->
                    data.checkState = true
                    dataList.filter {
                        it != data
                    }.forEach {
                        it.checkState = false }
                    itemView.post { notifyDataSetChanged() }
                }
            }
        }
    }

    /**
     * Replaces the list contents with the given items and returns this for chaining.
     */
    fun setData(data: List<SelectItem>): DialogRightSelectListFragment {
        dataList.clear()
        dataList.addAll(data)
        return this
    }

    fun setOnDialogSelectedItemComfirmListener(listener: OnDialogSelectedItemComfirmListener): DialogRightSelectListFragment {
        this.listener = listener
        return this
    }

    /**
     * selectType should be INDUSTRY or PROVINCE and only affects the toast shown when nothing is
     * selected.
     */
    fun setTitle(title: String, selectType: String): DialogRightSelectListFragment {
        this.title = title
        mSelectType = title
        mSelectType = selectType
        return this
    }

    interface OnDialogSelectedItemComfirmListener {
        fun onConfirmClick(data: SelectItem)
    }
}
