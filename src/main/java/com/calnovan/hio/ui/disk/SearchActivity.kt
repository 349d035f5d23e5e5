/*
 * Search screen for the cloud disk. Text typed into the search box is debounced for 400 ms, and
 * switchMap then turns each query into a SearchSubscriber observable, dropping the previous one.
 * Results come back through the DownloadManager2 presenter. showSearchResults fills the results
 * list that CloudSearchAdapter displays, while setQueryHint swaps the list for a tip text. The
 * type, tendId and projectId extras are read in initData and kept as internal fields next to
 * firstPage and pageSize.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.jakewharton.rxbinding2.widget.RxTextView
import com.calnovan.hio.R
import com.calnovan.hio.common.download.helper.dispose
import com.calnovan.hio.data.disk.CloudSearchListData
import com.calnovan.park.base.ui.BaseActivity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.disk_search_activity.*
import java.util.concurrent.TimeUnit

class SearchActivity : BaseActivity(), SearchView {

    companion object {
        /**
         * projectId and tendId default to null, and initData reads them back as null when they are
         * left out.
         */
        fun newIntent(context: Context, type: Int, projectId: String? = null, tendId: String? = null) =
                Intent(context, SearchActivity::class.java).apply {
                    putExtra("type", type)
                    putExtra("projectId", projectId)
                    putExtra("tendId", tendId)
                }
    }

    internal val presenter by lazy {
        DownloadManager2()
    }

    internal lateinit var adapter: CloudSearchAdapter

    override fun getLayoutId(): Int = R.layout.disk_search_activity

    internal val firstPage = 1

    internal var type = 0

    private var keyword = ""

    internal val pageSize = 100

    internal var tendId: String? = null

    internal var projectId: String? = null

    /**
     * Kept so that onDestroy can dispose the text-change subscription.
     */
    private var searchSubscription: Disposable? = null

    /**
     * This list is the one the adapter is built with; showSearchResults clears and refills it in
     * place.
     */
    internal var results = arrayListOf<CloudSearchListData>()

    /**
     * Each query is wrapped in a SearchSubscriber; the switchMap in initSearchInput drops the
     * earlier one when a newer query arrives. The results come through the presenter, so its
     * earlier requests are disposed here first.
     */
    internal fun search(query: String): ObservableSource<List<String>> {
        presenter.clearDisposables()
        return Observable.create(SearchSubscriber<Any>(this, query))
    }

    /**
     * Wires the cancel button, the debounced input and item clicks; it must run after adapter is
     * set in initData, or the lateinit access throws.
     */
    private fun isWindowTranslucent() {
        mCancelTv.setOnClickListener(SearchBackClickListener(this))
        initSearchInput()
        adapter.setItemListener(SearchResultClickHandler(this))
    }

    private fun initSearchInput() {
        // textChanges also emits the current text when it subscribes, so the empty starting text
        // reaches SearchQueryMapper after 400 ms. Typing three letters within 400 ms gives one
        // query with all three letters, not three queries.
        searchSubscription =
                RxTextView.textChanges(diskSearchEditText)
                        .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()) //等待400ms
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .switchMap(SearchQueryMapper(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ListLogConsumer)
    }

    override fun initData() {
        super.initData()
        // The presenter is attached before the input stream is wired at the end of this method, so
        // any search already has a view to report to.
        presenter.attachView(this)
        type = intent.getIntExtra("type", 0)
        tendId = intent.getStringExtra("tendId")
        projectId = intent.getStringExtra("projectId")
        mCloudSearchRv.layoutManager = LinearLayoutManager(this)
        adapter = CloudSearchAdapter(results, this)
        mCloudSearchRv.adapter = adapter
        // Called last because it uses adapter, created just above.
        isWindowTranslucent()
    }

    /**
     * Only the visibility changes, so the old results stay in the list and show again on the next
     * showSearchResults.
     */
    override fun setQueryHint(results: String) {
        tvSearchNoResultTips.visibility = View.VISIBLE
        mCloudSearchRv.visibility = View.GONE
        tvSearchNoResultTips.text = results
    }

    override fun onDestroy() {
        super.onDestroy()
        // The input stream is disposed before the presenter is detached, so no new query reaches
        // the presenter after its view is gone.
        searchSubscription?.dispose()
        presenter.detachView()
    }

    /**
     * Null entries are dropped and null data leaves the list empty, so an empty or null response
     * shows an empty list rather than the tip.
     */
    override fun showSearchResults(data: List<CloudSearchListData?>?) {
        mCloudSearchRv.visibility = View.VISIBLE
        tvSearchNoResultTips.visibility = View.GONE
        results.clear()
        data?.let { results.addAll(it.filterNotNull()) }
        adapter.notifyDataSetChanged()
    }

    override fun showError(error: String) {
        showToast2(error)
    }

}
