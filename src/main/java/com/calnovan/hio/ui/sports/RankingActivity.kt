/*
 * Shows a ranking list in a RecyclerView, filled by a RankingPresenter whose results arrive
 * through showRankingList. The user id, time and tendId travel as intent extras from createIntent
 * to initData, and every reload reuses them. When a user id is given, the first result either
 * auto-scrolls to the last selected row after a delay or, if no row is selected, opens a message
 * dialog. Results from a child screen either patch cover URLs in place or trigger a full reload.
 */
package com.calnovan.hio.ui.sports

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.DialogUtil
import com.calnovan.hio.common.utils.DisplayUtils
import com.calnovan.hio.widget.ContactsCommonDivider
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.sports_ranking_activity.*

class RankingActivity : BaseActivity(), RankingView {

    override fun getLayoutId(): Int = R.layout.sports_ranking_activity

    /** 用户ID */
    private var userId: String? = null
    /** 时间 */
    internal var time: String? = null
    internal var tendId: String? = null

    internal val mPresenter by lazy { RankingPresenter() }
    internal lateinit var mAdapter: RankingAdapter
    // This is the list handed to the adapter, so showRankingList clears and refills it in place
    // and then calls notifyDataSetChanged.
    private val mList = ArrayList<Ranking>()

    // Set back to true in initData and cleared after the first auto-scroll, so later reloads, such
    // as result types 2 and 3, do not scroll again.
    private var firstLoad = true
    // 60dp in pixels, the same row height that the offset math in showRankingList assumes.
    internal var itemHeight = 0

    private lateinit var linearLayoutManager: LinearLayoutManager

    companion object Launcher {
        /**
         * The extra keys must match those read in initData; any omitted argument is read back as
         * null.
         */
        fun createIntent(context: Context, userId: String? = null, time: String? = null,
                tendId: String? = null): Intent {
            return Intent(context, RankingActivity::class.java).apply {
                putExtra("time", time)
                putExtra("user_id", userId)
                putExtra("tendId", tendId)
            }
        }
    }

    override fun initData() {
        super.initData()
        time = intent.getStringExtra("time")
        userId = intent.getStringExtra("user_id")
        tendId = intent.getStringExtra("tendId")
        mPresenter.attachView(this)

        firstLoad = true
        itemHeight = DisplayUtils.dip2px(this, 60f)

        // Runs before the adapter is set, so showRankingList must not arrive synchronously.
        mPresenter.loadRankingList(userId, time, tendId)

        mAdapter = RankingAdapter(mList).apply { setItemListener(RankingItemHandler(this@RankingActivity)) }
        mRankingRecyclerView.adapter = mAdapter

        linearLayoutManager = LinearLayoutManager(this)
        mRankingRecyclerView.layoutManager = linearLayoutManager
        mRankingRecyclerView.addOnScrollListener(RankingScrollListener(this))
        val headerDecoration = ContactsCommonDivider(this, 0)
        mRankingRecyclerView.addItemDecoration(headerDecoration)
    }

    override fun showRankingList(list: List<Ranking>) {
        mList.clear()
        val len = list.size
        // Only lists with more than three entries fill the cover header, and they use the fourth
        // entry (index 3).
        if (len > 3) {
            val top = list[3]
            mRankingCoverUserName.text = getString(R.string.cc_sports_cover_top, top.userName)
            AvatarLoader.loadCover(this, top.coverUrl, mRankingCoverImage, top.gender)
            AvatarLoader.loadAvatar(this, mRankingCoverAvatar, top.avatarUrl, top.gender)
        }
        mList.addAll(list)
        mAdapter.notifyDataSetChanged()

        // 首次加载时滚动到最后一个选中的条目
        if (!TextUtils.isEmpty(userId)) {
            var selectIndex = 0
            // isHide is true when any row is selected; selectIndex is then the last selected
            // position, and otherwise it stays 0.
            val isHide = list.any { it.isSelected }.also {
                if (it) selectIndex = list.indexOfLast { it.isSelected }
            }
            if (isHide && firstLoad) {
                firstLoad = false
                val titlePadding = DisplayUtils.getScreenHeight(this) * 3 / 4 + DisplayUtils.dip2px(this, 10f)
                val headerDecoration = DisplayUtils.dip2px(this, 60f)
                val dataItem = selectIndex - 2
                val dataLength = headerDecoration * dataItem
                // With a 1920x1080 px screen, density 3 and selectIndex 5, total is 1440 + 30 +
                // 180 + 180 * 3 = 2190, against a target of 540 - 144 = 396, so the scroll is
                // posted; a selectIndex below 2 makes dataLength negative.
                val total = titlePadding + headerDecoration + dataLength
                val targetOffset = DisplayUtils.getScreenWidth(this) / 2 - DisplayUtils.dip2px(this, 48f)
                if (total > targetOffset) {
                    mRankingRecyclerView.postDelayed(ScrollToOffsetRunnable(this, total, targetOffset), 200)
                }
            } else if (!isHide) {
                // Shown whenever a userId was passed and no row is selected; the count does not
                // go below zero for lists shorter than three.
                val none = getString(R.string.cc_sports_none, (len - 3).coerceAtLeast(0))
                DialogUtil.showMessage(this, none)
            }
        }
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val type = data.getIntExtra("result_type", 0)
            // This local userId is the signed-in account and shadows the field; the reload for
            // types 2 and 3 uses this.userId from the launch intent.
            val userId = AccountHelper.getUserId()
            val coverUrl = data.getStringExtra("cover_url")
            when (type) {
                // 上传封面
                1 -> {
                    // The header cover is reloaded only when the fourth entry belongs to the
                    // signed-in user, but every matching row gets the new URL.
                    if (mList.size > 3) {
                        val top = mList[3]
                        if (userId == top.userId) {
                            AvatarLoader.loadCover(this, coverUrl, mRankingCoverImage, top.gender)
                        }
                    }
                    mList.forEach {
                        if (userId == it.userId) {
                            it.coverUrl = coverUrl
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                }
                2, 3 -> {
                    mPresenter.loadRankingList(this.userId, time, tendId)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /** 第一个元素距离顶部的高度 */
    fun resetScreenOrientation(): Int {
        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
        // A missing view gives an offset of 0.
        val firstView = linearLayoutManager.findViewByPosition(firstVisible) ?: return 0
        // Assumes every row has the first visible row's height; for example, height 180, position
        // 4 and top -50 give 720 + 50 = 770.
        return firstView.height * firstVisible - firstView.top
    }
}
