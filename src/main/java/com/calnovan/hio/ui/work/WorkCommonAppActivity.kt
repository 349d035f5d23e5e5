/*
 * Shows a tenant's common applications in a four-column grid and lets the user reorder them by
 * drag while editing. The presenter is attached when data is initialised and detached on destroy,
 * and it answers through the view callbacks. showApplications replaces the list, and showEmpty
 * ends editing after a save. The title-bar menu toggles between entering edit mode and saving the
 * current order.
 */
package com.calnovan.hio.ui.work

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.entity.WorkCompanyItem
import com.calnovan.hio.ui.schedule.ScheduleActivity
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.work_common_app_activity.*
import java.util.Collections

class WorkCommonAppActivity : BaseActivity(),
        WorkView {
    /**
     * True while the grid is in edit mode. resetScreenOrientation switches it on, and showEmpty
     * switches it off after a save finishes.
     */
    internal var editing: Boolean = false
    internal val mPresenter by lazy {
        WorkCommonPresenter()
    }

    /**
     * Backing list shared with the adapter. It is changed in place, so the adapter sees each
     * change once it is notified.
     */
    internal val applications = mutableListOf<WorkCommonApplication>()
    private lateinit var adapter: CommonAppAdapter
    internal lateinit var itemTouchHelper: ItemTouchHelper
    internal lateinit var tendId: String
    /**
     * Organisation type, which falls back to 1 when the launching intent carries none. It is
     * passed on to the schedule screen and the item listeners.
     */
    internal var orgType = 1

    companion object {
        private const val EXTRA_TEND_ID = "tendId"
        private const val EXTRA_ORG_TYPE = "orgType"

        fun createIntent(context: Context, tendId: String, orgType: Int): Intent {
            return Intent(context, WorkCommonAppActivity::class.java)
                    .putExtra(EXTRA_TEND_ID, tendId)
                    .putExtra(EXTRA_ORG_TYPE, orgType)
        }

    }

    override fun getLayoutId(): Int = R.layout.work_common_app_activity

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        tendId = intent.getStringExtra(EXTRA_TEND_ID)
        orgType = intent.getIntExtra(EXTRA_ORG_TYPE, 1)
        // The adapter must exist before the load starts, because showApplications notifies the
        // lateinit adapter.
        setupRecyclerView()
        mPresenter.loadWorkCommonData(tendId)
    }


    override fun showApplications(list: List<WorkCommonApplication>?) {
        this.applications.clear()
        // A null list simply empties the grid.
        this.applications.addAll(list.orEmpty())
        this.adapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
        showToastById(R.string.work_common_app_setting_complete)
        this.editing = false
        this.adapter.setEditMode(editing)
        mTitleBar.setMenuText(R.string.work_setting)
    }

    override fun showError(message: String?) {
        showToast2(message);
    }

    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.spanSizeLookup = WorkAppSpanSizeLookup(this)
        recyclerCommonApp.layoutManager = layoutManager
        adapter = CommonAppAdapter(applications)
        recyclerCommonApp.adapter = adapter

        // DragCallback turns off long-press dragging, so a drag only starts when some code calls
        // itemTouchHelper.startDrag.
        val callback = DragCallback()
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerCommonApp)
        adapter.setListener(WorkAppItemListener(this))
        mTitleBar.setMenuTextListener(ManageButtonClickListener(this))
        recyclerCommonApp.addOnItemTouchListener(WorkItemTouchCallback(this, recyclerCommonApp))
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showTabState(state: Int) {
        adapter.notifyDataSetChanged()
    }

    override fun showPageState(state: Int) {
        adapter.notifyDataSetChanged()
    }


    override fun showCompanyItem(item: WorkCompanyItem?) {
        // A missing item or field falls back to a single space rather than null.
        val tenId = item?.tendId ?: " "
        val companyId = item?.companyId ?: " "
        startActivity(ScheduleActivity.newIntent(this, tenId, companyId, orgType))
    }

    // First tap enters edit mode, the next one saves the current order.
    internal fun resetScreenOrientation() {
        if (editing) {
            mPresenter.saveWorkCommonApps(tendId, applications)
        } else {
            this.editing = true
            this.adapter.setEditMode(editing)
            mTitleBar.setMenuText(R.string.app_save)
        }
    }

    inner class DragCallback : ItemTouchHelper.Callback() {

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun getMovementFlags(recyclerView: RecyclerView,
                                      viewHolder: RecyclerView.ViewHolder): Int {
            val dragAll = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            // Items can be dragged in all four grid directions. The swipe flags are 0, so swiping
            // is disabled.
            return ItemTouchHelper.Callback.makeMovementFlags(dragAll, 0)
        }

        // An item may only be moved inside the block of user apps it belongs to.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            // Both bound lookups throw IllegalStateException if the dragged item is not of type 1
            // and category 3.
            val fromSectionStart = findSectionStart(fromPosition)
            val fromSectionEnd = findSectionEnd(fromPosition)
            // If positions 2 to 5 form one run of such items, dragging from 3 to 6 is refused and
            // nothing moves.
            if (toPosition < fromSectionStart || toPosition > fromSectionEnd) {
                return false
            }
            // The item is shifted one step at a time so the others keep their order. For example,
            // moving 5 to 2 swaps 5 with 4, then 4 with 3, then 3 with 2.
            if (fromPosition > toPosition) {
                if (fromPosition >= toPosition + 1) {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(applications, i, i - 1)
                    }
                }
            } else {
                // Moving forward from 2 to 4 swaps 2 with 3, then 3 with 4, which leaves the moved
                // item at 4.
                for (i in fromPosition until toPosition) {
                    Collections.swap(applications, i, i + 1)
                }
            }
            // Only the move is reported, which lets the grid animate it without rebinding every
            // item.
            adapter.notifyItemMoved(fromPosition, toPosition)

            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {

        }

        /**
         * Walks backward while the previous item is also type 1 and category 3, stopping at index
         * 0. It returns the first index of that contiguous run.
         */
        private fun findSectionStart(position: Int): Int {
            val target = applications[position]

            if (target.type != 1 || target.category != 3) {
                throw IllegalStateException("section item is expected")
            }
            var sectionPosition = position
            while (sectionPosition > 0 &&
                    applications[sectionPosition - 1].let {
                        it.type == 1 && it.category == 3
                    }) {
                --sectionPosition
            }
            return sectionPosition
        }

        /**
         * Mirrors findSectionStart by walking forward to the last index of the same run, bounded
         * by the list's last index.
         */
        private fun findSectionEnd(position: Int): Int {
            val target = applications[position]

            if (target.type != 1 || target.category != 3) {
                throw IllegalStateException("section item is expected")
            }
            var sectionPosition = position

            val lastIndex = applications.size - 1
            while (sectionPosition < lastIndex &&
                    applications[sectionPosition + 1].let {
                        it.type == 1 && it.category == 3
                    }) {
                ++sectionPosition
            }
            return sectionPosition
        }
    }
}
