/*
 * Shows an organisation's details as a list of arrow rows. initData reads the org_id extra,
 * attaches this screen to the presenter, wires the adapter and asks the presenter to load. The
 * presenter answers through showArrowItems or showError.
 */
package com.calnovan.hio.ui.user

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.R
import com.calnovan.hio.widget.adapter.ItemArrowAdapter
import com.calnovan.hio.widget.adapter.ItemInfoArrow
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.user_company_info_activity.*

class CompanyInfoActivity : BaseActivity(), CompanyView {

    private lateinit var mAdapter: ItemArrowAdapter

    private val mPresenter: CompanyPresenterImpl by lazy(CompanyPresenterFactory)

    // Passed to the adapter in initData and refilled in place by showArrowItems before the adapter
    // is notified.
    private val data = ArrayList<ItemInfoArrow>()


    override fun initData() {
        super.initData()
        val orgId = intent.getStringExtra("org_id")
        mPresenter.attachView(this)
        // The adapter must exist before loadCompanyInfo, because showArrowItems calls
        // notifyDataSetChanged on this lateinit field.
        mAdapter = ItemArrowAdapter(data, NoopItemClickHandler)
        mCompanyInfoRecyclerView.layoutManager = LinearLayoutManager(this)
        mCompanyInfoRecyclerView.adapter = mAdapter
        mPresenter.loadCompanyInfo(orgId)
    }

    override fun getLayoutId(): Int = R.layout.user_company_info_activity

    override fun showArrowItems(items: List<ItemInfoArrow>) {
        // An empty result still clears the old rows, leaving the list blank.
        data.clear()
        if (items.isNotEmpty()) {
            data.addAll(items)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with attachView in initData, this releases the screen from the presenter.
        mPresenter.detachView()
    }

    companion object {
        fun newIntent(context: Context, orgId: String): Intent {
            return Intent(context, CompanyInfoActivity::class.java).putExtra("org_id", orgId)
        }
    }
}
