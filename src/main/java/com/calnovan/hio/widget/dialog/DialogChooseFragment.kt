/*
 * Bottom dialog that lists reminder options loaded for a tendId and reports the option picked.
 * createInstance stores the preselected index and the tendId in arguments, and onCreate reads them
 * back. onActivityCreated attaches the presenter, starts the dictionary load and builds the list.
 * When the presenter calls showSysDictionaryList, the shared list is replaced and the adapter
 * refreshed. A row tap goes to the external listener and dismisses the dialog, and the presenter
 * is detached in onDestroy.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils

import com.calnovan.hio.R
import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.data.schedule.Dictionary
import com.calnovan.hio.data.schedule.SchedulePersonFilter
import com.calnovan.hio.ui.schedule.ScheduleDataView
import com.calnovan.hio.ui.schedule.SchedulePersonFilterPresenter
import com.calnovan.hio.widget.ContactsCommonDivider
import kotlinx.android.synthetic.main.dialog_choose.*

class DialogChooseFragment : DialogBottomFragment(), ScheduleDataView {


    // Must be empty or a decimal integer, because setChooseIndex parses it with toInt.
    private var index: String = ""
    private var tendId: String = ""
    private val mPresenter by lazy {
        SchedulePersonFilterPresenter()
    }
    private var listener: OnChooseListener? = null

    // Shared by reference with the adapter, so refilling it here changes what the adapter shows.
    private val mList = ArrayList<DialogChoose>()
    private lateinit var mAdapter: DialogCloudAdapter

    override fun getLayoutId(): Int {
        return R.layout.dialog_choose
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        arguments?.let {
            index = it.getString("index", "")
            tendId = it.getString("tendId", "")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPresenter.attachView(this)
        mPresenter.loadSysDictionary(tendId)
        mDialogChooseRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = DialogCloudAdapter(mList)
        mDialogChooseRecyclerView.adapter = mAdapter
        mDialogChooseRecyclerView.addItemDecoration(ContactsCommonDivider(requireContext(), 0))
        mDialogBottomTitleView.text = getString(R.string.scheduler_remind)

        mAdapter.setItemClickListener(object : OnChooseListener {
            override fun onItemSelected(item: DialogChoose, position: Int) {
                listener?.onItemSelected(item, position)
                dismiss()
            }
        })
        // The preselected row is marked before any data arrives, and the mark appears once the
        // rows are bound.
        setChooseIndex()
        mAdapter.notifyDataSetChanged()

        mDialogCancel.setOnClickListener { dismiss() }

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    private fun setChooseIndex() {
        if (!TextUtils.isEmpty(index)) {
            // An index of "2" marks the row at position 2, which getRemindData builds from the
            // third dictionary entry.
            mAdapter.setChooseIndex(index.toInt())
        }
    }

    fun setOnChooseListener(listener: OnChooseListener) {
        this.listener = listener
    }

    companion object {
        fun createInstance(tendId: String,chooseItem: String): DialogChooseFragment {
            val fragment = DialogChooseFragment()
            val bundle = Bundle()
            bundle.putString("index", chooseItem)
            bundle.putString("tendId", tendId)
            fragment.arguments = bundle
            return fragment
        }
    }

    // The toast appears only while the fragment has a context.
    override fun showError(error: String) {
        context?.let { android.widget.Toast.makeText(it, error, android.widget.Toast.LENGTH_SHORT).show() }
    }


    // Builds one choice per dictionary entry, passing the position as a string first and dicFid's
    // string form second. For three entries the first values are "0", "1" and "2", and a null list
    // gives an empty result.
    private fun getRemindData(list: List<Dictionary>?): List<DialogChoose> {
        val result = ArrayList<DialogChoose>()
        list?.let {
            val size = it.size
            for (i in 0 until size) {
                result.add(DialogChoose(i.toString(), it[i].dicFid.toString(),""))
            }
        }
        return result
    }

    override fun showSysDictionaryList(list: List<Dictionary>?) {
        mList.clear()
        mList.addAll(getRemindData(list))
        mAdapter.notifyDataSetChanged()
    }

    // This dialog does not use person filters.
    override fun showPersonFilterList(lists: List<SchedulePersonFilter>) {

    }
}
