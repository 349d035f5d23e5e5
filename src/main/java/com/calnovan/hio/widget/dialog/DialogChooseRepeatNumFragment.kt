/*
 * Shows a bottom dialog whose list offers 100 repeat-count choices, built from the numbers 0
 * through 99, and reuses the shared choose layout with its cancel button and spacer hidden. The
 * list is filled after the adapter is attached and is then refreshed. A tap goes to the optional
 * listener before the dialog closes; if no listener is set, a tap only closes the dialog.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.widget.ContactsCommonDivider
import kotlinx.android.synthetic.main.dialog_choose.*

/**
 * Description 重复提醒时间选择
 */
class DialogChooseRepeatNumFragment : DialogBottomFragment() {

    companion object {
        fun createInstance(): DialogChooseRepeatNumFragment {
            return DialogChooseRepeatNumFragment()
        }
    }

    private var listener: OnChooseListener? = null

    private val mList = mutableListOf<DialogChoose>()
    private lateinit var mAdapter: DialogCloudAdapter

    override fun getLayoutId(): Int {
        return R.layout.dialog_choose
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDialogCancel.visibility = View.GONE
        mSpace.visibility = View.GONE
        mDialogChooseRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = DialogCloudAdapter(mList)
        mDialogChooseRecyclerView.adapter = mAdapter
        mDialogChooseRecyclerView.addItemDecoration(ContactsCommonDivider(requireContext(), 0))

        mDialogBottomTitleView.text = getString(R.string.schedule_repeating_number)
        // The adapter holds this same list object, so filling it here and calling
        // notifyDataSetChanged below is enough to show the entries.
        mList.addAll(getRemindData())
        mAdapter.setItemClickListener(object : OnChooseListener {
            override fun onItemSelected(item: DialogChoose, position: Int) {
                listener?.onItemSelected(item, position)
                dismiss()
            }
        })
        mAdapter.notifyDataSetChanged()
    }

    private fun getRemindData(): List<DialogChoose> {
        val res = mutableListOf<DialogChoose>()
        // The range 0..99 is inclusive and gives 100 entries, so the adapter's more-than-ten rule
        // shows them as plain text.
        for (i in 0..99) {
            res.add(DialogChoose("0", i.toString(), ""))
        }
        return res
    }

    fun setOnChooseListener(listener: OnChooseListener) {
        this.listener = listener
    }
}
