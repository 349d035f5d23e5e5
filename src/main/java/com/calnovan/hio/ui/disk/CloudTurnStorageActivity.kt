/*
 * Lists cloud storages to pick from, with a fixed "my disk" row of id 0 first, then the entries
 * the presenter loads. initData attaches the presenter and starts loadWorkCompanies. The
 * hideLoading and showContent callbacks both then request the cloud turn list, and showList or
 * showEmpty rebuild the rows. Item clicks go to a CloudStorageSelectListener built with this
 * activity.
 */
package com.calnovan.hio.ui.disk

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.disk_turn_storage_activity.*

class CloudTurnStorageActivity : BaseActivity(), CloudStorageView {

    internal var fileId: String? = null
    internal var filePath: String? = null
    internal var fileName: String? = null
    internal var sourceTendId: String? = null
    private lateinit var mAdapter: CloudStorageAdapter
    private val mPresenter: CloudTurnStoragePresenter
            by lazy(CloudShareModelFactory)
    // The adapter holds this same list, so it is only cleared and refilled in place, each time
    // followed by notifyDataSetChanged.
    private var fileList = mutableListOf<CloudStorage>()

    override fun getLayoutId(): Int {
        return R.layout.disk_turn_storage_activity
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        mPresenter.loadWorkCompanies()
        fileId = intent.getStringExtra("fileId")
        filePath = intent.getStringExtra("filePath")
        fileName = intent.getStringExtra("fileName")
        sourceTendId = intent.getStringExtra("sourceTendId")
        mFilelistRv.layoutManager = LinearLayoutManager(this)
        mAdapter = CloudStorageAdapter(fileList)
        mFilelistRv.adapter = mAdapter
        // Resets the cloud tenant id held by AccountHelper whenever this screen starts.
        AccountHelper.setCloudTenantId("")
        mAdapter.setOnItemClickListener(CloudStorageSelectListener(this@CloudTurnStorageActivity))
    }

    // With nothing loaded the list still keeps the "my disk" row, so it can always be picked.
    override fun showEmpty() {
        fileList.clear()
        fileList.add(CloudStorage(0, BaseDataInit.context.getString(R.string.disk_mine_disk)))
        mAdapter.notifyDataSetChanged()
    }

    // The list is requested again each time the presenter hides its loading indicator.
    override fun hideLoading() {
        mPresenter.loadCloudTurnList()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showError(error: String) {
        showToast2(error)
    }

    override fun showContent() {
        mPresenter.loadCloudTurnList()
    }

    override fun showList(files: List<CloudStorage>) {
        fileList.clear()
        fileList.add(CloudStorage(0, BaseDataInit.context.getString(R.string.disk_mine_disk)))
        fileList.addAll(files)
        mAdapter.notifyDataSetChanged()
    }

    companion object {


        /**
         * Each argument may be null, and the keys match those initData reads.
         */
        fun createIntent(context: Context, fileId: String? = null, filePath: String? = null, fileName: String? = null, sourceTendId: String? = null): Intent {
            val intent = Intent(context, CloudTurnStorageActivity::class.java)
            intent.putExtra("fileId", fileId)
            intent.putExtra("filePath", filePath)
            intent.putExtra("fileName", fileName)
            intent.putExtra("fileName", fileName)
            intent.putExtra("sourceTendId", sourceTendId)
            return intent
        }
    }
}
