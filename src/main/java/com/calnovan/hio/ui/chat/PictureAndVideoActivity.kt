/*
 * Shows the media of one conversation in a four-column grid. The cid passed through createIntent
 * is read in initData and handed to the presenter, which loads the media and calls showMediaList.
 * That method refills the list the adapter already holds and refreshes the grid. The presenter is
 * attached in initData and detached in onDestroy.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DisplayUtils
import com.calnovan.hio.data.chat.MediaItem
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.chat_picture_and_video_activity.*

class PictureAndVideoActivity : BaseActivity(), PictureAndVideoView {

    private lateinit var mAdapter: MediaAdapter


    // Shared with the adapter by reference, so it is refilled in place rather than replaced.
    private val selectedItems = ArrayList<MediaItem>()

    private val mPresenter: PictureAndVideoPresenter by lazy { PictureAndVideoPresenter() }

    override fun getLayoutId(): Int = R.layout.chat_picture_and_video_activity

    override fun initData() {
        super.initData()

        // Read with the same "cid" key that createIntent writes.
        val cid = intent.getStringExtra("cid")

        mAdapter = MediaAdapter(this, selectedItems)
        mAdapter.setListener(MediaItemClickListener(this))
        val layoutManager = GridLayoutManager(this, 4)
        mPictureAndVideoRecyclerView.layoutManager = layoutManager
        // Only the left edge gets padding, 12dp converted to pixels for the screen density.
        mPictureAndVideoRecyclerView.setPadding(DisplayUtils.dp2px(this, 12f), 0, 0, 0)
        mPictureAndVideoRecyclerView.adapter = mAdapter

        // Attached before loading, so the presenter has a view to deliver results to.
        mPresenter.attachView(this)
        mPresenter.loadMediaList(cid)
    }

    override fun showMediaList(list: List<MediaItem>) {
        // Clearing first means each call replaces the shown items instead of appending to them.
        selectedItems.clear()
        selectedItems.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

    companion object {

        fun createIntent(context: Context, cid: String): Intent {
            val intent = Intent(context, PictureAndVideoActivity::class.java)
            intent.putExtra("cid", cid)
            return intent
        }
    }
}
