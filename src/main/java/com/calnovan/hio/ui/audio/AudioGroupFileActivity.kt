/*
 * Shows an audio group's files under two tabs and loads them through a presenter. initData
 * attaches the view, sets up the title bar, tabs and list, wires the listeners and loads the first
 * tab. The presenter then calls showFiles, which replaces the contents of fileList and refreshes
 * the adapter. The Boolean passed to loadFiles follows the tab: true for tab 0 and false for tab
 * 1. onResume skips its reload until the activity has paused once, so the first load comes only
 * from initData.
 */
package com.calnovan.hio.ui.audio

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.TabLayoutHelper
import com.calnovan.hio.ui.audio.model.AudioGroupFileItem
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.audio_group_file_activity.*

class AudioGroupFileActivity : BaseActivity(), AudioFileView {

  companion object {
    /**
     * The extras key "groupId" must match the key initData reads. FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an activity start this screen.
     */
    fun createIntent(context: Context, groupId: String): Intent {
      val intent = Intent(context, AudioGroupFileActivity::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      intent.putExtra("groupId", groupId)
      return intent
    }
  }
  internal lateinit var groupId: String
  private lateinit var groupFileAdapter: AudioFileAdapter

  // This is the index of the selected tab. onResume reloads using it, and any value other than 0
  // or 1 reloads nothing.
  internal var tabIndex = 0
  private val fileList = ArrayList<AudioGroupFileItem>()
  internal val mPresenter by lazy(FileHelperFactory)

  // 解决一进界面时时加载两边数据
  private var isFirstResume = true
  private val tabTitles = ArrayList<String>()

  override fun initData() {
    super.initData()
    mPresenter.attachView(this)

    tabTitles.add("已下载")
    tabTitles.add("未下载")

    groupId = intent.getStringExtra("groupId")

    mGroupFileListView.layoutManager = LinearLayoutManager(this)
    groupFileAdapter = AudioFileAdapter(fileList)

    mTitleBar.setTitleText(getString(R.string.audio_group_file))
    mGroupFileListView.adapter = groupFileAdapter
    mGroupFileTabLayout.addTab(mGroupFileTabLayout.newTab().setText(tabTitles[0]))
    mGroupFileTabLayout.addTab(mGroupFileTabLayout.newTab().setText(tabTitles[1]))
    mGroupFileTabLayout.getTabAt(0)?.text = tabTitles[0]
    mGroupFileTabLayout.getTabAt(1)?.text = tabTitles[1]

    // The padding is applied after layout through post, and the ?. call skips it if the view is
    // gone by the time it runs.
    mGroupFileTabLayout.post {
      mGroupFileTabLayout?.run { TabLayoutHelper.setTabPadding(this, this@AudioGroupFileActivity, 28f) }
    }

    initListeners()

    mPresenter.loadFiles(groupId, true)
  }

  private fun initListeners() {
    mGroupFileTabLayout.addOnTabSelectedListener(TabSelectedListener(this))

    groupFileAdapter.setListener(FileItemClickListener(this))

    mTitleBar.setBackImageVisible(false)
    mTitleBar.setMenuImageListener(CloseClickListener(this))
  }

  override fun showFiles(fileLists: List<AudioGroupFileItem>) {
    fileList.clear()
    fileList.addAll(fileLists)
    groupFileAdapter.notifyDataSetChanged()
  }

  override fun showError(error: String) {
    showToast2(error)
  }

  override fun onDestroy() {
    super.onDestroy()
    mPresenter.detachView()
  }

  override fun onPause() {
    super.onPause()
    // This is cleared on the first pause, so every later resume reloads the current tab and
    // reselects it.
    isFirstResume = false
  }

  override fun onResume() {
    super.onResume()

    if (isFirstResume) {
      return
    }
    when (tabIndex) {
      0 -> {
        mPresenter.loadFiles(groupId, true)
      }
      1 -> {
        mPresenter.loadFiles(groupId, false)
      }
    }
    mGroupFileTabLayout.getTabAt(tabIndex)?.select()
  }

  override fun getLayoutId() = R.layout.audio_group_file_activity

}
