package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.disk_turn_storage_activity.*

/**
 * Picks the disk (personal or one company's) that a meeting file is taken from; the chosen disk
 * opens in pick mode and this screen closes.
 */
class CloudAuDioTurnStorageActivity : BaseActivity(), CloudStorageView {

    private lateinit var mAdapter: CloudStorageAdapter
    private val mPresenter: CloudTurnStoragePresenter by lazy(CloudShareModelFactory)
    private val fileList = mutableListOf<CloudStorage>()

    override fun getLayoutId(): Int = R.layout.disk_turn_storage_activity

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        mFilelistRv.layoutManager = LinearLayoutManager(this)
        mAdapter = CloudStorageAdapter(fileList)
        mFilelistRv.adapter = mAdapter
        mAdapter.setOnItemClickListener(CloudStorageSelectListener2(this))
        mPresenter.loadWorkCompanies()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showContent() {
        mPresenter.loadCloudTurnList()
    }

    override fun hideLoading() {
        mPresenter.loadCloudTurnList()
    }

    override fun showList(list: List<CloudStorage>) {
        fileList.clear()
        fileList.add(CloudStorage(0, BaseDataInit.context.getString(R.string.disk_mine_disk)))
        fileList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
        fileList.clear()
        fileList.add(CloudStorage(0, BaseDataInit.context.getString(R.string.disk_mine_disk)))
        mAdapter.notifyDataSetChanged()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, CloudAuDioTurnStorageActivity::class.java)
    }
}
