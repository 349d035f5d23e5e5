/*
 * Shows a right-side panel listing persons that the presenter loads for a tenant, lets the user
 * toggle rows, and hands the chosen ids to a listener on confirm. onCreate reads the ids and
 * tenant back from the arguments. onActivityCreated attaches the presenter, requests the list and
 * wires the adapter to dataList, which showPersonFilterList refills in place. Two lists are shared
 * state: IdLists decides which rows draw as checked, and selectlist is what confirm returns.
 * Binding, row taps and cancel all edit both lists, and isSelect tells binding whether to keep
 * seeding selectlist.
 */
package com.calnovan.hio.widget.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.data.dto.CreatePersonIdDTO
import com.calnovan.hio.data.schedule.Dictionary
import com.calnovan.hio.data.schedule.SchedulePersonFilter
import com.calnovan.hio.ui.schedule.ScheduleDataView
import com.calnovan.hio.ui.schedule.SchedulePersonFilterPresenter

import kotlinx.android.synthetic.main.dialog_schedule_person_filter.*

@SuppressLint("ValidFragment")
class DialogSchedulePersonFilterDialog(IdLists: ArrayList<String>,
                                       private var tenantId: String) : DialogFragment(), ScheduleDataView {

    /** The framework restores a shown dialog through this constructor; the ids and tenant come back from its arguments. */
    constructor() : this(ArrayList(), "")

    // Gets selectlist on confirm; when unset, confirm only dismisses.
    private var listener: OnDialogSelectedItemComfirmListener? = null

    // Becomes true on the first row tap and is never reset here, not even by cancel.
    var isSelect = false
    private val mPresenter: SchedulePersonFilterPresenter by lazy { SchedulePersonFilterPresenter() }

    // The adapter holds this same list object, so in-place changes show after a notify.
    private var dataList = mutableListOf<SchedulePersonFilter>()


    private lateinit var mAdapter: DialogScheduleRightListAdapter
    // Holds ids as strings; a row is checked exactly when its sharedShowId is in this list.
    private var IdLists = ArrayList<String>()
    // The list handed to the listener, filled during binding and by taps, and reset by cancel.
    val selectlist = mutableListOf<CreatePersonIdDTO>()

    val layoutId: Int
        get() = R.layout.dialog_schedule_person_filter

    // Storing both values in arguments lets onCreate read them back when the framework rebuilds
    // the dialog through the no-argument constructor.
    init {
        this.IdLists = IdLists
        arguments = Bundle().apply {
            putStringArrayList("IdLists", IdLists)
            putString("tenantId", tenantId)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The view is attached before the load request so the presenter has a view to report
        // results to.
        mPresenter.attachView(this)
        mPresenter.loadPersonFilter(tenantId)
        dialogRecyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = DialogScheduleRightListAdapter(dataList)
        dialogRecyclerView.adapter = mAdapter
        // 取消：只保留第一项的选择
        tvCancle.setOnClickListener(View.OnClickListener {
            // With zero or one row cancel changes nothing. Example: rows A,B,C and IdLists [B,C,X]
            // become IdLists [X,A] and selectlist [A]. X stays because no row carries it.
            if (dataList.size > 1) {
                for (i in 1 until dataList.size) {
                    dataList[i].isSelect = false
                    val index = IdLists.indexOf(dataList[i].sharedShowId)
                    if (index != -1) {
                        IdLists.removeAt(index)
                    }
                }
                selectlist.clear()
                val createPersonId = CreatePersonIdDTO()
                createPersonId.createPersonId = (dataList[0].sharedShowId)
                selectlist.add(createPersonId)
                // The first row's id is appended only when it is not already in IdLists.
                if (dataList[0].sharedShowId.toString() !in IdLists) {
                    IdLists.add(dataList[0].sharedShowId.toString())
                }
            }

            mAdapter.notifyDataSetChanged()

        })
        tvComfirm.setOnClickListener {

            // An empty selection shows a toast and keeps the dialog open.
            if (selectlist.isEmpty()) {
                ToastUtils.instance.show(BaseDataInit.instance.applicationContext, getString(R.string.schedule_people_count))
            } else {
                dismiss()
                // Passes the selectlist object itself, not a copy.
                listener?.onConfirmClick(selectlist)
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Argument values win; the constructor values are used only when a key is absent.
        IdLists = arguments?.getStringArrayList("IdLists") ?: IdLists
        tenantId = arguments?.getString("tenantId") ?: tenantId
        // The style is set here because it must be set before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialogStyleBottom)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The title feature must be requested before the dialog gets its content, and onCreateView
        // runs first.
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(0))
        dialog.window.setDimAmount(0.35f)
        dialog.window.setWindowAnimations(R.style.RightDialogAnimation)
        return inflater.inflate(layoutId, container)
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onActivityCreated so the presenter drops this view once the
        // dialog leaves its activity.
        mPresenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        val activity = activity
        if (activity != null) {
            val wm = activity.windowManager
            val d = wm.defaultDisplay // 为获取屏幕宽度
            val window = dialog.window
            val p = window.attributes  // 获取对话框当前的参数值
            // The panel is 80% of the screen width, full height and pinned right; a 1080 px wide
            // display gives 864 px.
            p.width = (d.width * 0.8).toInt()
            p.height = ViewGroup.LayoutParams.MATCH_PARENT
            p.gravity = Gravity.RIGHT
            window.attributes = p
        }
    }

    fun setOnDialogSelectedItemComfirmListener(listener: OnDialogSelectedItemComfirmListener) {
        this.listener = listener
    }

    override fun showError(error: String) {
        LogUtils.logger.log(error)
    }

    // This dialog does not use dictionaries, so the callback is left empty.
    override fun showSysDictionaryList(sysDictionaryList: List<Dictionary>?) {
    }

    // Replaces the contents in place rather than swapping the list, so the adapter keeps seeing
    // the rows.
    override fun showPersonFilterList(lists: List<SchedulePersonFilter>) {
        dataList.clear()
        dataList.addAll(lists)
        mAdapter.notifyDataSetChanged()
    }

    inner class DialogScheduleRightListAdapter(var dataLists: List<SchedulePersonFilter>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // A null list gives zero rows.
            return if (dataLists != null) {
                dataLists!!.size
            } else {
                0
            }
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as FilterViewHolder).bindData(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return FilterViewHolder(inflater.inflate(R.layout.dialog_schedule_item_person_filter, parent, false))
        }

        inner class FilterViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

            fun bindData(position: Int) {
                // filter is null only when dataLists is null.
                val filter = if (dataLists != null) dataLists!![position] else null
                itemView.findViewById<TextView>(R.id.mPersonName)?.text = filter?.sharedShowName
                itemView.findViewById<ImageView>(R.id.mPersonImage)?.apply {
                    AvatarLoader.load(itemView.context, itemView.findViewById(R.id.mPersonImage)!!, filter?.resourceImgUrl, filter?.gender)
                }
                // The check mark is decided by IdLists membership alone; binding does not read the
                // row's isSelect field.
                if (filter?.sharedShowId in (IdLists)) {
                    // Before the first tap, each bind of a row whose id is in IdLists adds an
                    // entry to selectlist unless that id is already there; isSelect turns this
                    // off once any row has been tapped.
                    if (!isSelect && selectlist.none { it.createPersonId == filter?.sharedShowId }) {
                        val createPersonId = CreatePersonIdDTO()
                        createPersonId.createPersonId = dataLists?.get(position)?.sharedShowId
                        selectlist.add(createPersonId)
                    }
                    itemView.findViewById<ImageView>(R.id.mCheckIv).isSelected = true
                } else {
                    itemView.findViewById<ImageView>(R.id.mCheckIv).isSelected = false
                }



                // A tap toggles the row. If its id is in IdLists, every matching selectlist entry
                // and the first matching IdLists entry are removed; otherwise the id is added to
                // both lists. Example: tapping unchecked B with IdLists [A] gives IdLists [A,B]
                // and selectlist gains B.
                itemView.setOnClickListener {
                    isSelect = true
                    val createPersonId = CreatePersonIdDTO()
                    if (filter?.sharedShowId in (IdLists)) {
                        itemView.findViewById<ImageView>(R.id.mCheckIv).isSelected = false
                        // Walking backwards lets entries be removed during the loop without
                        // skipping the next one.
                        for (i in selectlist.size - 1 downTo 0) {
                            val item = selectlist[i]
                            if (item.createPersonId == dataLists?.get(position)?.sharedShowId) {
                                selectlist.remove(item)
                            }
                        }
                        // Only the first occurrence is removed, so a duplicated id would leave the
                        // row checked.
                        val index = IdLists.indexOf(dataLists?.get(position)?.sharedShowId)
                        if (index != -1) {
                            IdLists.removeAt(index)
                        }
                    } else {
                        createPersonId.createPersonId = dataLists?.get(position)?.sharedShowId
                        selectlist.add(createPersonId)
                        IdLists.add(createPersonId.createPersonId.toString())
                        itemView.findViewById<ImageView>(R.id.mCheckIv).isSelected = true
                    }
                    // Posting defers the full rebind until after this click handler returns; since
                    // isSelect is now true, that rebind no longer adds to selectlist.
                    it.post {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    // Called with selectlist once confirm finds it non-empty.
    interface OnDialogSelectedItemComfirmListener {
        fun onConfirmClick(list: List<CreatePersonIdDTO>)
    }

}
