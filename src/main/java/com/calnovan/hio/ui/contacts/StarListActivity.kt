/*
 * Activity listing starred contacts, optionally in a selection mode. It reads its limits from the
 * intent extras and asks the presenter to load the list. Results go into one shared list that the
 * adapter renders. For choose types 1 and 2 it inflates a bottom bar with preview and confirm
 * actions, and it reloads on resume once data has been shown. The companion accessors let the
 * separate listener classes read the activity's state and presenter.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.data.entity.ContactsStarList
import com.calnovan.hio.data.entity.ContactsStarSelectResult
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.contacts_activity_star_list.*

class StarListActivity : BaseActivity(), ContactsStarView {

    // Created lazily and attached in initData, then detached in onDestroy.
    private val mPresenter: ContactsStarPresenterImpl by lazy { ContactsStarPresenterImpl() }
    internal val presenterOf get() = mPresenter
    var selectCode: Int = 0
    var chooseType: Int = 0
    private lateinit var adapter: StarListAdapter
    // The same list instance is given to the adapter, so it must be mutated in place and never
    // replaced.
    private val selectedList: MutableList<ContactsStarList> = mutableListOf()
    // The selection limit, set from the intent in initData.
    var maxNumber = 1
    var idType = 2
    // Set once any list has been shown, and it is never reset afterward.
    private var dataChanged = false

    // Attaching the presenter first means results delivered after the load request can reach this
    // view.
    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        // When an extra is missing, these defaults apply: max 1, select code 0, id type 2, choose
        // type 0.
        maxNumber = intent.getIntExtra("maxNumber", 1)
        selectCode = intent.getIntExtra("selectCode", 0)
        idType = intent.getIntExtra("idType", 2)
        chooseType = intent.getIntExtra("chooseType", 0)
        // Only selection modes are registered, but onDestroy unregisters in every mode.
        if (chooseType != 0) {
            ActivityRegistry.getInstance().register(this)
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = StarListAdapter(selectedList, chooseType, StarListItemListener(this))
        recyclerView.adapter = adapter
        // Choose types 1 and 2 show the selection bottom bar
        when (chooseType) {
            1, 2 -> {
                // The ViewStub is inflated only in these modes; otherwise bottomView stays null
                // and no bar listeners are set.
                bottomView = findViewById<ViewStub>(R.id.rlSelectMemeberBottomView).inflate()
                // Must run after inflation, because the views it looks up live in the inflated
                // bar.
                initSelectBottomView()
            }
        }
        mPresenter.loadStarList(chooseType, idType, maxNumber)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        ActivityRegistry.getInstance().unregister(this)
    }

    // Once a list has been shown, every later resume in modes 1 and 2 asks the presenter to
    // refresh.
    override fun onResume() {
        super.onResume()
        if (dataChanged) {
            when (chooseType) {
                1, 2 -> {
                    mPresenter.refreshStarList(chooseType, idType, maxNumber)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.contacts_activity_star_list
    }

    override fun showStarList(data: List<ContactsStarList>) {
        dataChanged = true
        // Clearing and refilling the shared list, then notifying the adapter, redraws the list
        // from the new data.
        selectedList.clear()
        selectedList.addAll(data)
        adapter.notifyDataSetChanged()
    }

    override fun showStarSelectResult(result: ContactsStarSelectResult) {
        dataChanged = true
        // The selected-count label sits in the selection bar and is filled from the result's
        // current count.
        findViewById<TextView>(R.id.tvSelectedNumbers).text = resources.getString(R.string.contacts_select_numbers, result.currentSelectCount)
        selectedList.clear()
        selectedList.addAll(result.list)
        adapter.notifyDataSetChanged()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    private var bottomView: View? = null

    // Wires the preview row and the confirm button to their own listener classes.
    private fun initSelectBottomView() {
        findViewById<RelativeLayout>(R.id.rlPrivewSelected)
                .setOnClickListener(StarListSelectClickListener(this))
        findViewById<TextView>(R.id.textComfirm).setOnClickListener(StarListClickListener(this))
    }

    companion object {

        fun getMaxNumber(activity: StarListActivity): Int {
            return activity.maxNumber
        }

        fun getSelectCode(activity: StarListActivity): Int {
            return activity.selectCode
        }

        fun getIdType(activity: StarListActivity): Int {
            return activity.idType
        }

        fun getChooseType(activity: StarListActivity): Int {
            return activity.chooseType
        }

        fun presenterOf(activity: StarListActivity): ContactsStarPresenterImpl {
            return activity.mPresenter
        }

        /**
         * createIntent writes every extra, so its maxNumber default of 0 reaches the activity; the
         * default of 1 in initData applies only to intents built elsewhere.
         */
        fun createIntent(context: Context, idType: Int = 2, chooseType: Int = 0, maxNumber: Int = 0, selectCode: Int = 0): Intent {

            val intent = Intent(context, StarListActivity::class.java)
            intent.putExtra("maxNumber", maxNumber)
            intent.putExtra("idType", idType)
            intent.putExtra("chooseType", chooseType)
            intent.putExtra("selectCode", selectCode)
            return intent
        }
    }
}
