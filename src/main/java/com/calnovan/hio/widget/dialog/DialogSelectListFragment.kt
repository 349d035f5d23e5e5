/*
 * A bottom dialog lists SelectListBean rows in a RecyclerView under a title. It shows a check icon
 * on the row at the stored index and a pointer icon on rows tagged POINTER. The chainable setters
 * store the title, data and index, and they must run before onViewCreated, which reads the title
 * and builds the adapter over dataList. Tapping a row dismisses the dialog and passes the row's
 * position to the listener, while the cancel text only dismisses.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.data.entity.SelectListBean
import com.calnovan.hio.widget.ContactsCommonDivider

class DialogSelectListFragment : DialogBottomFragment() {

    private var title: String? = null
    private var index: Int = 0
    internal var listener: OnDialogListItemClickListener? = null
    private val dataList = mutableListOf<SelectListBean>()


    override fun getLayoutId(): Int {
        return R.layout.dialog_select_list_fragment
    }

    private lateinit var adpater: SelectListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<TextView>(R.id.tvDialogTitle).text = title
        this.view!!.findViewById<RecyclerView>(R.id.recyclerContent).layoutManager = LinearLayoutManager(context)
        // The adapter is given the dataList instance itself, not a copy.
        adpater = SelectListAdapter(dataList)
        this.view!!.findViewById<RecyclerView>(R.id.recyclerContent).adapter = adpater
        this.view!!.findViewById<RecyclerView>(R.id.recyclerContent).addItemDecoration(ContactsCommonDivider(view.context, 0))
        this.view!!.findViewById<TextView>(R.id.tvCancle).setOnClickListener { dismiss() }
    }

    fun setTitle(title: String): DialogSelectListFragment {
        this.title = title
        return this
    }

    /**
     * index selects the row that shows the check icon; a value outside the list, such as -1, marks
     * no row.
     */
    fun setBeanDatas(list: List<SelectListBean>, index: Int): DialogSelectListFragment {
        dataList.clear()
        dataList.addAll(list)
        this.index = index
        return this
    }

    fun setDatas(list: List<String>, index: Int): DialogSelectListFragment {
        dataList.clear()
        // Wraps each string in a SelectListBean built from that one value.
        val data = list.map {
            SelectListBean(it)
        }
        dataList.addAll(data)
        this.index = index
        return this
    }

    fun setOnDialogListItemClickListener(itemClickListener: OnDialogListItemClickListener): DialogSelectListFragment {
        this.listener = itemClickListener

        return this
    }


    interface OnDialogListItemClickListener {
        fun onItemClickListener(position: Int)
    }

    inner class SelectListAdapter(val datalist: List<SelectListBean>) : RecyclerView.Adapter<SelectListAdapter.ViewHolder>() {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = datalist[position]
            holder.tvValue.text = bean.value

            // Setting both VISIBLE and GONE resets recycled holders, so only the row at index
            // keeps the check.
            if (position == index) {
                holder.iamgeIcon.visibility = android.view.View.VISIBLE
            } else {
                holder.iamgeIcon.visibility = android.view.View.GONE
            }
            // The listener receives the position captured when this row was bound.
            holder.llContainer.setOnClickListener {
                dismiss()
                listener?.onItemClickListener(position)
            }
            // Both branches set visibility, so a recycled view does not keep the pointer from an
            // earlier row.
            if (bean.tag == SelectListBean.POINTER) {
                holder.iamgePointer.visibility = View.VISIBLE
            } else {
                holder.iamgePointer.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return datalist.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.contacts_item_list_select, parent, false)
            return ViewHolder(view)
        }

        /**
         * Looks up the four child views once per holder, so binding reuses them without searching
         * again.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvValue = itemView.findViewById<TextView>(R.id.tvContent)
            val iamgeIcon = itemView.findViewById<ImageView>(R.id.imageOk)
            val iamgePointer = itemView.findViewById<ImageView>(R.id.iamgePointer)
            val llContainer = itemView.findViewById<RelativeLayout>(R.id.llContainer)
        }
    }

    companion object {
        fun createInstance(): DialogSelectListFragment {
            return DialogSelectListFragment().apply {
            }
        }
    }

}
