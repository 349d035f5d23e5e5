/*
 * Lists the download history for one contract and lets the user delete single entries or clear
 * them all. initData attaches the presenter, registers with EventBus, reads the contract id, binds
 * the list and asks the presenter for missions. showHistories then refills the list that the
 * adapter shares. Each DeleteEvent received reloads the missions on the main thread. Deletions are
 * confirmed through a DeleteDownloadDialog, each given a listener built with this activity.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.park.base.mission.ApiClient
import com.calnovan.park.base.download.CustomMission
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.download.contract.ContractsHistoryVO as DownloadHistoryItem
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/download/history")
class DownloadHistoryActivity : BaseActivity(), IDownloadMissionsView {
    private lateinit var tvClearHistory: TextView
    private lateinit var imageBack: ImageView
    private lateinit var historyRecyclerView: RecyclerView
    private lateinit var adapter: DownloadHistoryAdapter
    /**
     * Set only after the intent check passes; the DeleteEvent handler reads it to reload.
     */
    internal lateinit var contractsId: String

    override fun initData() {
        super.initData()
        // The presenter and EventBus are both registered before the intent check, so the
        // detachView and unregister calls in onDestroy still pair with them when the screen
        // finishes early.
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        val stringExtra = intent.getStringExtra("DOWNLOAD_CONTRACTS_PARAMS_ID")
        if (stringExtra.isNullOrEmpty()) {
            finish()
            return
        }
        contractsId = stringExtra

        bindViews()
        initListeners()

        mPresenter.loadMissions(contractsId)
    }

    override fun getLayoutId(): Int {
        return R.layout.download_activity_download_history
    }

    private fun initListeners() {
        imageBack.setOnClickListener(MainBackClickListener(this))
        tvClearHistory.setOnClickListener(ClearClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: DeleteEvent) {
        // The whole list is reloaded for the same contract id rather than having one row removed.
        mPresenter.loadMissions(contractsId)
    }

    private fun bindViews() {
        tvClearHistory = findViewById(R.id.text_view_clear_history)
        imageBack = findViewById(R.id.image_view_back)
        historyRecyclerView = findViewById(R.id.recycler_view_history)
        historyRecyclerView.layoutManager = LinearLayoutManager(this)
        // histories is initialised at construction, before bindViews runs, so the adapter wraps
        // the same list that showHistories later refills.
        adapter = DownloadHistoryAdapter(histories, MissionActionListener(this))
        historyRecyclerView.adapter = adapter
    }

    internal val histories: ArrayList<DownloadHistoryItem> = arrayListOf()

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun showHistories(data: MutableList<DownloadHistoryItem>) {
        histories.clear()
        histories.addAll(data)
        adapter.notifyDataSetChanged()
    }

    override fun showMessageRes(resId: Int) {
        showToastById(resId)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    @SuppressLint("CheckResult")
    internal fun deleteHistory(mission: CustomMission) {
        // Deletion is keyed by the mission's fileId. The result is observed on the main thread,
        // and failures go to ErrorToastConsumer.
        ApiClient.instance.deleteMission(mission.fileId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OpenFileConsumer(this), ErrorToastConsumer(this))
    }

    /*外部使用*/
    internal fun showDeleteItemConfirm(mission: CustomMission) {
        DeleteDownloadDialog
            .newInstance(resources.getString(R.string.download_delete_item_download_title))
            .apply {
                // The listener gets the activity, the dialog and the mission to delete.
                setListener(MissionDialogListener(this@DownloadHistoryActivity, this, mission))
            }.show(supportFragmentManager, "")
    }

    /*外部使用*/
    internal fun showClearAllConfirm() {
        DeleteDownloadDialog
            .newInstance(resources.getString(R.string.download_confirm_delete_all_history))
            .apply {
                // The clear-all listener gets only the activity and the dialog, since no single
                // mission is involved.
                setListener(ChildDialogListener(this@DownloadHistoryActivity, this))
            }.show(supportFragmentManager, "")
    }

    /**
     * Internal so other code in the module can reach the presenter; it is created at its first
     * use, the attachView call in initData.
     */
    internal val mPresenter: DownloadMissionsPresenter by lazy {
        DownloadMissionsPresenter()
    }

}
