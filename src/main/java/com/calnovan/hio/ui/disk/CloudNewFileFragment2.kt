/*
 * Lists the contents of one cloud folder. onCreate reads the arguments that newInstance stored.
 * onLazyLoad attaches the presenter, asks for the folder's entries and builds a CloudListAdapter
 * over fileList. The presenter answers through showCloudContents or showError, which refill the
 * list or show a toast. Taps and check changes go to CloudFragmentItemClickListener and
 * CloudListSendCallback, and those reach back into this fragment through the companion accessors.
 */
package com.calnovan.hio.ui.disk

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.park.base.ui.BaseFragment
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.disk_cloud_new_file_fragment.*

class CloudNewFileFragment2: BaseFragment(), CloudContentView2 {

    // The folder id from the "parentId" argument, or empty when that argument is absent.
    private var parentId = ""
    // Picks the request in onLazyLoad: 0 calls loadFileList, 1 calls loadChatCompanyFiles, and any
    // other value sends no request.
    private var diskType = 0
    private var tendId:String? = null
    private lateinit var mAdapter: CloudListAdapter

    // Paging is fixed, so every request asks for page 1 with a page size of 100, and nothing here
    // asks for more pages.
    private val page:Int = 1
    private val pageSize:Int = 100

    // The same list object is given to the adapter in onLazyLoad and refilled in place by
    // showCloudContents.
    private val fileList = mutableListOf<CloudContent>()

    private val mPresenter: CloudFilePresenter5 by lazy {
        CloudFilePresenter5()
    }

    override fun getLayoutId(): Int  = R.layout.disk_cloud_new_file_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get followed by toString takes the argument whatever type it was stored as, and a
        // missing argument becomes "".
        parentId = arguments?.get("parentId")?.toString()?:""
        diskType = arguments?.getInt("diskType", 0)?:0
        tendId = arguments?.getString("tendId")
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        mPresenter.attachView(this)
        when(diskType) {
            0 -> {
                mPresenter.loadFileList(page,pageSize,parentId)
            }
            1 -> {
                mPresenter.loadChatCompanyFiles(page,pageSize,parentId, AccountHelper.getCloudTenantId().orEmpty())
            }
        }
        // mAdapter is lateinit and assigned only here, so initListeners, tryLazyLoad and
        // showCloudContents must not run before this point.
        mMoveFragmentRv.layoutManager = LinearLayoutManager(context)
        mAdapter = CloudListAdapter(fileList, 4)
        mMoveFragmentRv.adapter = mAdapter
        initListeners()
    }

    private fun initListeners() {
        mAdapter.setItemListener(CloudFragmentItemClickListener(this))
        mAdapter.setItemCheckedListener(CloudListSendCallback(this))
    }

    // Leaves selection mode: the adapter is no longer selectable, its checked index goes back to
    // 0, it redraws, and the bottom bar is hidden. Outside code reaches this through
    // clearSelectionState.
    private fun tryLazyLoad() {
        mAdapter.setSelectable(false)
        mAdapter.setCheckedIndex(0)
        mAdapter.notifyDataSetChanged()
        mCloudBottom.visibility = View.GONE
    }

    fun clearSelectionState() {
        tryLazyLoad()
    }

    companion object {
        /**
         * The argument keys must match the ones onCreate reads. tendId may be null, and getTendId
         * then returns null.
         */
        fun newInstance(parentId:String, type:Int, tendId:String?): CloudNewFileFragment2 {
            val args = Bundle()
            val fragment = CloudNewFileFragment2()
            args.putString("parentId",parentId)
            args.putInt("diskType",type)
            args.putString("tendId",tendId)
            fragment.arguments = args

            return fragment
        }

        /**
         * These accessors let the listener classes in this package read the fragment's private
         * state and show toasts.
         */
        fun getDiskType(fragment: CloudNewFileFragment2): Int = fragment.diskType

        fun getTendId(fragment: CloudNewFileFragment2): String? = fragment.tendId

        fun showMessage(fragment: CloudNewFileFragment2, message: String) {
            fragment.showToast3(message)
        }
    }
    override fun showError(error: String) {
        showToast3(error)
    }

    override fun showCloudContents(models: List<CloudContent>) {
        // An empty result hides the list and shows the no-result tip but leaves fileList
        // unchanged. A non-empty result replaces the whole of fileList.
        if (models.isEmpty()) {
            mMoveFragmentRv.visibility = View.GONE
            tvNoResultTips.visibility = View.VISIBLE
        } else {
            fileList.clear()
            fileList.addAll(models)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
        mPresenter.detachView()
    }
}
