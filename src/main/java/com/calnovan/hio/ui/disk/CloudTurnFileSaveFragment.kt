/*
 * Lists cloud entries so the user can pick a file to transfer-save. newInstance stores the ids and
 * type as arguments, and onCreate reads them back. Then onLazyLoad attaches the fragment as the
 * presenter's view, requests the first page of the personal or company list depending on type, and
 * sets up the adapter and its selection callback. The presenter answers through the
 * CloudContentView methods. showContents refills fileList, which the adapter shares. The view is
 * detached again in onDestroy.
 */
package com.calnovan.hio.ui.disk

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.park.base.ui.BaseFragment
import kotlinx.android.synthetic.main.disk_turn_file_save_fragment.*

/**
 * disk---文件转存操作  选择文件操作
 */
class CloudTurnFileSaveFragment: BaseFragment(), CloudContentView {

  // Backing list handed to the adapter, so it is cleared and refilled in place rather than
  // reassigned.
  private val fileList: MutableList<CloudContent> = mutableListOf()

  private lateinit var adapter: CloudListAdapter

  // Holds the last value passed to setHasMore.
  internal var hasMore = false

  override fun getLayoutId(): Int {
    return R.layout.disk_turn_file_save_fragment
  }

  private val mPresenter: CloudFileListPresenter by lazy(FileListViewModelProvider)

  private var parentId = ""
  private var tendId = ""
  private var fileId = ""
  private var uid = ""

  // Starts at -1, which matches neither branch in onLazyLoad, until onCreate overwrites it from
  // the arguments.
  private var type = -1 //0 个人云盘  1 企业云盘

  // Both paging values are fixed, so only the first page, of up to 100 entries, is ever requested
  // here.
  private val startPage = 1
  private val pageSize = 100

  companion object CloudTurnFileSaveFragmentFactory {

    /**
     * tendId and uid may be null; onCreate reads them back only when type is 1.
     */
    fun newInstance(parentId: String, fileId: String, tendId: String? = null,
                    uid: String? = null, type: Int): CloudTurnFileSaveFragment {
      val fragment = CloudTurnFileSaveFragment()
      val args = Bundle()
      args.putString("parentId", parentId)
      args.putString("tendId", tendId)
      args.putString("uid", uid)
      args.putString("fileId", fileId)
      args.putInt("type", type)
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    parentId = arguments?.getString("parentId") ?: ""
    // getInt returns 0 for a missing key, and null arguments also fall back to 0, so either case
    // loads the personal list.
    type = arguments?.getInt("type") ?: 0

    fileId = arguments?.getString("fileId") ?: ""

    // Only the company request needs tendId and uid, so they are read only for type 1 and
    // otherwise keep their initial values.
    if (type == 1) {
      tendId = arguments?.getString("tendId", "") ?: ""
      uid = arguments?.getString("uid", "") ?: ""
    }
  }

  override fun onLazyLoad() {
    super.onLazyLoad()

    mPresenter.attachView(this)

    // Any type other than 0 or 1 sends no request, leaving the list empty.
    when (type) {
      0 -> mPresenter.loadFileList(startPage, pageSize, parentId)
      1 -> mPresenter.loadCompanyTurnFileList(startPage, pageSize, parentId, tendId, uid)
    }

    mSaveFragmentRv.layoutManager = LinearLayoutManager(context)
    adapter = CloudListAdapter(fileList, 1)
    mSaveFragmentRv.adapter = adapter

    // Registers TurnFileSelectCallback as the item listener once the adapter exists.
    tryLazyLoad()
  }

  override fun onDestroy() {
    super.onDestroy()

    // Pairs with attachView in onLazyLoad.
    mPresenter.detachView()
  }
  override fun showError(error: String) {
    showToast3(error)
  }

  override fun setHasMore(hasMore: Boolean) { this.hasMore = hasMore}

  // An empty result only swaps visibility to the no-result tip and leaves fileList as it was. A
  // non-empty one replaces fileList wholesale and redraws via notifyDataSetChanged; for example, 3
  // entries replace the previous 5, and the list shows 3.
  override fun showContents(fileList: List<CloudContent>) {
    if (fileList.isEmpty()) {
      mSaveFragmentRv.visibility = View.GONE
      tvNoResultTips.visibility = View.VISIBLE
    } else {
      mSaveFragmentRv.visibility = View.VISIBLE
      tvNoResultTips.visibility = View.GONE

      this.fileList.clear()
      this.fileList.addAll(fileList)
      adapter.notifyDataSetChanged()
    }
  }

  private fun tryLazyLoad() {
    adapter.setItemListener(TurnFileSelectCallback(this))
  }

  override fun onDestroyView() { super.onDestroyView() }
}
