/*
 * Shows a paged list of downloadable contracts with a search box and a side drawer of category
 * filters, acting as the view of DownloadListPresenter. It needs a contracts id in the intent
 * extras and closes itself without one. initData attaches the presenter and registers with
 * EventBus before the views exist, and onDestroy undoes both. Checked drawer items in categoryList
 * are turned into categoryGroups, which go with pageNum and the trimmed search text into every
 * queryContracts call. Presenter callbacks append rows to contractsList or categoryList and end or
 * complete the adapter's load-more state.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.download.contract.ContractsCategoryTitleVO as CategoryHeader
import com.calnovan.park.xinzhou.download.contract.ContractsListCategoryDTO as ContractEntry
import com.calnovan.park.xinzhou.download.contract.ContractsCategoryContentVO
import com.calnovan.park.xinzhou.download.contract.DownloadContractVO as ContractsVO
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/download/main")
class DownloadMainActivity : BaseActivity(), DownloadListView {

    /**
     * Request code for the login screen opened by showRetry; onActivityResult reacts only to this
     * code.
     */
    private val REQUEST_LOGIN_CODE = 111

    private lateinit var imageBack: ImageView
    private lateinit var tvDownHistory: TextView

    private lateinit var tvContractFilter: TextView
    private lateinit var editSearchContract: EditText
    internal lateinit var drawerLayout: DrawerLayout

    private lateinit var tvFilterReset: TextView
    private lateinit var tvFilterConfirm: TextView

    private lateinit var downMainRecyclerView: RecyclerView
    private lateinit var categoryRecyclerView: RecyclerView

    /**
     * Assigned only when the intent extra is non-empty; if initData finishes early it stays
     * unassigned.
     */
    internal lateinit var contractsId: String
    /**
     * The same list instance is handed to contractsAdapter, so it is changed in place and then the
     * adapter is notified rather than replaced.
     */
    internal val contractsList = arrayListOf<ContractsVO>()
    /**
     * Holds headers and content items in display order; items with itemType 2 are cast to
     * ContractsCategoryContentVO, and refreshCategoryAdapter depends on each item's predecessor.
     */
    internal val categoryList = arrayListOf<MultiItemEntity>()
    /**
     * Filter sent with every query; it is rebuilt only by refreshContracts.
     */
    internal val categoryGroups = arrayListOf<ContractEntry>()
    /**
     * Reset to 1 with each fresh load in loadContractsPage; loadContracts sends whatever value it
     * currently holds.
     */
    internal var pageNum = 1
    /**
     * Written by showCount and cleared on each fresh load.
     */
    internal var totalCount = 0

    internal lateinit var contractsAdapter: DownloadMainAdapter
    private lateinit var categoryAdapter: DownloadDrawerAdapter

    /**
     * Lazy, so the presenter is first created by attachView in initData.
     */
    private val mPresenter: DownloadListPresenter by lazy {
        DownloadListPresenter()
    }

    internal val presenter: DownloadListPresenter
        get() = mPresenter


    override fun getLayoutId(): Int = R.layout.download_activity_download_main

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)

        // With a missing or empty id the activity finishes before setUpViews runs, so no view
        // field is assigned; the EventBus registration made just above is still undone in
        // onDestroy.
        val contractsParam = intent.getStringExtra("DOWNLOAD_CONTRACTS_PARAMS_ID")
        if (contractsParam.isNullOrEmpty()) {
            finish()
            return
        }
        contractsId = contractsParam

        setUpViews()
        bindListeners()
        // Requested after the views and listeners exist, because the callbacks receive this
        // activity.
        requestStoragePermission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
    }

    private fun requestStoragePermission(vararg permissions: String) {
        AndPermission.with(this)
                .runtime()
                .permission(*permissions)
                .onGranted(MainPermissionGrantedCallback(this))
                .onDenied(MainPermissionDeniedCallback(this))
                .start()
    }

    private fun setUpViews() {
        imageBack = findViewById(R.id.image_view_back)
        tvDownHistory = findViewById(R.id.text_view_download_history)

        tvContractFilter = findViewById(R.id.text_view_filter)
        editSearchContract = findViewById(R.id.edit_text_search)

        drawerLayout = findViewById(R.id.drawerLayout)
        tvFilterReset = findViewById(R.id.text_view_reset)
        tvFilterConfirm = findViewById(R.id.text_view_confirm)
        downMainRecyclerView = findViewById(R.id.download_recycler_view)
        categoryRecyclerView = findViewById(R.id.category_recycler_view)

        editSearchContract.setOnEditorActionListener(DownloadMainEditorListener(this))
        downMainRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is built on contractsList, so later clear and addAll calls on that list
        // change what it shows.
        contractsAdapter = DownloadMainAdapter(R.layout.download_recycler_item_download, contractsList, DownloadMainItemListener(this))
        contractsAdapter.setEnableLoadMore(true)
        // Load-more is tied to downMainRecyclerView, so scrolling that list to its end triggers
        // the listener.
        contractsAdapter.setOnLoadMoreListener(DownloadMainLoadMoreListener(this), downMainRecyclerView)
        contractsAdapter.setOnItemClickListener(DownloadMainItemClickListener(this))
        downMainRecyclerView.adapter = contractsAdapter

        // Four-column grid; the span lookup decides for each item how many of the four columns it
        // fills.
        val layoutManager = GridLayoutManager(this, 4)
        categoryRecyclerView.layoutManager = layoutManager
        categoryAdapter = DownloadDrawerAdapter(categoryList, DownloadDrawerItemListener(this))
        categoryAdapter.setSpanSizeLookup(DownloadSpanSizeLookup(this))
        categoryRecyclerView.adapter = categoryAdapter

    }

    internal fun refreshContracts() {
        // Builds the filter from drawer items whose itemType is 2 and whose state is 1 (checked),
        // grouped by parentId, one ContractEntry per group holding its checked ids. With no checked item,
        // categoryGroups ends up empty.
        val groups = categoryList.filter { it.itemType == 2 }.map { it as ContractsCategoryContentVO }.filter { it.state == 1 }.groupBy { it.parentId }.map { ContractEntry(it.key, it.value.map { categoryContent -> categoryContent.id }) }

        // Example: checked items (parent 5, id 1) and (parent 5, id 2) plus unchecked (parent 7,
        // id 3) give a single ContractEntry(5, [1, 2]).
        categoryGroups.clear()
        categoryGroups.addAll(groups)

        loadContractsPage(true)
    }

    /**
     * showLoading becomes firstRequest; the EventBus refresh passes false.
     */
    internal fun loadContractsPage(showLoading: Boolean) {
        pageNum = 1
        totalCount = 0
        // The load-more state is reset while the rows are still there (with an empty list the
        // adapter ignores it); the cleared list is then announced so no change is left pending.
        contractsAdapter.loadMoreComplete()
        contractsList.clear()
        contractsAdapter.notifyDataSetChanged()
        mPresenter.queryContracts(contractsId, pageNum, categoryGroups, getSearchKeyword(), firstRequest = showLoading)
    }

    /**
     * Repeats the query with the current page and filter without clearing rows; used after a
     * successful login.
     */
    internal fun loadContracts() {
        mPresenter.queryContracts(contractsId, pageNum, categoryGroups, getSearchKeyword(), firstRequest = false)
    }

    /**
     * Trimming means "  abc " is sent as "abc" and a field of only spaces as an empty string.
     */
    internal fun getSearchKeyword(): String {
        val originKeyword = editSearchContract.text.toString()
        return originKeyword.trim()
    }


    @SuppressLint("RtlHardcoded")
    private fun bindListeners() {
        imageBack.setOnClickListener(MainBackClickListener(this))
        tvContractFilter.setOnClickListener(OpenDrawerClickListener(this))
        tvFilterConfirm.setOnClickListener(CloseDrawerClickListener(this))
        tvDownHistory.setOnClickListener(HistoryClickListener(this))
        tvFilterReset.setOnClickListener(RefreshCategoryClickListener(this))
        drawerLayout.addDrawerListener(DownloadMainDrawerListener(this))
    }


    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * The string extra together with REQUEST_LOGIN_CODE makes the login screen report back, and
     * onActivityResult then either reloads or closes this screen.
     */
    override fun showRetry() {
        val build = ARouter.getInstance().build("/hio/login")
        build.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        build.withString("LOGIN_ACTIVITY_START_FOR_RESULT", "OK")
        build.navigation(this, REQUEST_LOGIN_CODE)
    }

    /**
     * Launched without a request code, so no result returns and nothing is reloaded here.
     */
    override fun showReloginPrompt() {
        val postcard = ARouter.getInstance().build("/hio/login")
        postcard.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        postcard.navigation(this)
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * Only stores the count; the list and adapter are left unchanged.
     */
    override fun showCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    /**
     * Items are appended to whatever is already in categoryList; an empty result shows a toast and
     * the adapter is still notified.
     */
    override fun showItems(list: List<MultiItemEntity>) {
        if (list.isEmpty()) {
            showToastById(R.string.download_have_no_file)
        }
        categoryList.addAll(list)
        categoryAdapter.notifyDataSetChanged()
    }

    /**
     * The empty view is set only when the list is still empty after appending, that is, when no
     * earlier page had rows either.
     */
    override fun showDownloadList(list: List<ContractsVO>) {
        contractsList.addAll(list)
        if (contractsList.isEmpty()) {
            contractsAdapter.setEmptyView(R.layout.download_recycler_contracts_empty, downMainRecyclerView)
        }
        contractsAdapter.notifyDataSetChanged()
    }

    /**
     * loadMoreEnd tells the adapter no further page exists, so scrolling down stops requesting.
     */
    override fun showEmptyState() {
        contractsAdapter.loadMoreEnd()
    }

    /**
     * loadMoreComplete clears the loading footer without ending load-more, so a later scroll can
     * request the page again.
     */
    override fun showNetworkError() {
        contractsAdapter.loadMoreComplete()
    }

    override fun showSavePath(str: String) {
        findViewById<TextView>(R.id.mDownloadTitle).text = str
    }

    /**
     * Any result other than RESULT_OK for the login request closes this screen; other request
     * codes go straight to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_LOGIN_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                loadContracts()
            } else {
                showToastById(R.string.download_please_login)
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    // An item directly following a header is checked, every other item is unchecked.
    internal fun refreshCategoryAdapter() {
        // Index 0 is skipped because it has no predecessor. Example: [H1, a, b, H2, c] sets a and
        // c to 1 and b to 0.
        categoryList.forEachIndexed { index, content ->
            if (index > 0) {
                if (content is ContractsCategoryContentVO) {
                    val header = categoryList[index - 1]
                    content.state = if (header is CategoryHeader) {
                        1
                    } else {
                        0
                    }
                }
            }
        }
        categoryAdapter.notifyDataSetChanged()
    }


    /**
     * Delivered on the main thread because the handler clears the list and notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: DeleteEvent) {
        loadContractsPage(false)
    }


    internal fun updateCategorySelection(content: ContractsCategoryContentVO) {
        // Single choice within a group: only items with the same parentId are touched, the one
        // whose id matches is set to 1 and its siblings to 0. Items in other groups keep their
        // state.
        categoryList.forEach { category ->
            if (category.itemType == 2) {
                val item = category as ContractsCategoryContentVO
                if (item.parentId == content.parentId) {
                    item.state = if (item.id == content.id) 1 else 0
                }
            }
        }
        // A full notify redraws every group, since siblings in the chosen group may have changed
        // state.
        categoryAdapter.notifyDataSetChanged()
    }
}
