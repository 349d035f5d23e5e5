/*
 * Fragment that shows a folder tree for a personal or company cloud disk and hands checked entries
 * to CloudNewFileTreeCallback. onCreate reads the arguments written by newInstance. onLazyLoad
 * then attaches a CloudMovePresenter, requests the tree that matches diskType and builds the list.
 * The presenter answers through showFileTree or showFolderTree, which both refill the files list
 * the adapter holds. It can also answer through onLoadFinished, which hides the list and shows the
 * no-result tip instead.
 */
package com.calnovan.hio.ui.disk

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudTreeList
import com.calnovan.park.base.ui.BaseFragment
import kotlinx.android.synthetic.main.disk_cloud_new_file_fragment.*

class CloudNewFileFragment : BaseFragment(), CloudTreeView {

    companion object {

        /**
         * Stores the values under the same keys that onCreate reads back.
         */
        fun newInstance(parentId: String, diskType: Int, tendId: String?) = CloudNewFileFragment().apply {
            arguments = Bundle().apply {
                putString("parentId", parentId)
                putInt("diskType", diskType)
                putString("tendId", tendId)
            }
        }

    }

    override fun onLoadFinished() {
        mMoveFragmentRv.visibility = View.GONE
        tvNoResultTips.visibility = View.VISIBLE
    }

    private val mPresenter by lazy {
        CloudMovePresenter()
    }

    override fun getLayoutId(): Int = R.layout.disk_cloud_new_file_fragment

    // This list is the one CloudTreeAdapter is built with, so the tree callbacks clear and refill
    // it in place rather than assigning a new list.
    private var files: MutableList<CloudTreeList> = arrayListOf()

    override fun showFileTree(files: List<CloudTreeList>) {
        this.files.clear()
        this.files.addAll(files)
        mAdapter.notifyDataSetChanged()
    }

    override fun showFolderTree(files: List<CloudTreeList>) {
        this.files.clear()
        this.files.addAll(files)
        mAdapter.notifyDataSetChanged()
    }

    private var parentId = ""

    private lateinit var mAdapter: CloudTreeAdapter

    private var tendId: String? = null

    // Values other than 0 or 1 match neither branch in onLazyLoad, so no tree is requested.
    private var diskType: Int = 0 //文件结构;0：个人云盘 1：公司云盘

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading through get and toString turns a missing parentId into an empty string.
        parentId = arguments?.get("parentId")?.toString() ?: ""
        diskType = arguments?.getInt("diskType", 0) ?: 0
        // getString with a default also replaces a stored null, so a tendId passed as null to
        // newInstance is read back as an empty string.
        tendId = arguments?.getString("tendId", "")
    }

    // The tree is requested before mAdapter is assigned, so the presenter's callbacks must arrive
    // after this method returns, or the lateinit access throws.
    override fun onLazyLoad() {
        super.onLazyLoad()
        mPresenter.attachView(this)
        when (diskType) {
            0 -> mPresenter.loadCloudTree(parentId)
            1 -> mPresenter.loadCompanyCloudTree(parentId, tendId)
        }

        mMoveFragmentRv.layoutManager = LinearLayoutManager(context)
        mAdapter = CloudTreeAdapter(files)
        mMoveFragmentRv.adapter = mAdapter

        // Must run after mAdapter is assigned just above, because it installs the checked-item
        // listener on it.
        tryLazyLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    private fun tryLazyLoad() {
        mAdapter.setItemCheckedListener(CloudNewFileTreeCallback(this))
    }

    override fun onDetach() {
        super.onDetach()
        mPresenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showError(error: String) {
        showToast3(error)
    }

}
