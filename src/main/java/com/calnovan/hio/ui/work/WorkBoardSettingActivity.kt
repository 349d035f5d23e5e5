/*
 * Shows a reorderable list of board setting items, loaded by WorkBoardSettingPresenter for the
 * tendId and orgType that createIntent puts in the intent. initData wires the RecyclerView,
 * adapter, drag helper and listeners, and only then requests data; the result arrives in
 * showBoardData. The items list is shared by the adapter and DragCallback, so a drag reorders the
 * same list the adapter draws. Drags are confined to a run of type-1 items, and onDestroy detaches
 * the view from the presenter.
 */
package com.calnovan.hio.ui.work

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.WorkBoardSettingItem
import com.calnovan.hio.widget.ContactsCommonDivider
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.work_board_setting_activity.*
import java.util.Collections

class WorkBoardSettingActivity : BaseActivity(), WorkBoardSettingView {
    /**
     * Must remain the instance the adapter was built with; showBoardData and onMove change only
     * its contents.
     */
    internal var items: MutableList<WorkBoardSettingItem> = ArrayList()
    internal val mPresenter: WorkBoardSettingPresenter by lazy { WorkBoardSettingPresenter() }
    internal lateinit var mTendID: String
    /**
     * Cleared by onSaveSuccess, which also pushes the value to the adapter.
     */
    internal var editMode: Boolean = false
    internal lateinit var itemTouchHelper: ItemTouchHelper
    internal lateinit var adapter: WorkBoardSettingAdapter
    internal var orgType: Int = 1

    companion object {

        fun createIntent(context: Context, tendId: String, orgType: Int): Intent {
            val intent = Intent(context, WorkBoardSettingActivity::class.java)
            intent.putExtra("tendId", tendId)
            intent.putExtra("orgType", orgType)
            return intent
        }
    }

    override fun initData() {
        super.initData()
        // Attached before loadBoardData at the end of this method, so results have a view to
        // reach.
        this.mPresenter.attachView(this)

        this.mTendID = this.intent.getStringExtra("tendId")
        // Defaults to 1 when the extra is absent, matching the field's initial value.
        this.orgType = this.intent.getIntExtra("orgType", 1)

        recyclerViewWorkSetting.setLayoutManager(LinearLayoutManager(this))

        // The adapter shares the items list. showBoardData refills it in place rather than
        // replacing it.
        this.adapter = WorkBoardSettingAdapter(items)
        recyclerViewWorkSetting.setAdapter(adapter)

        recyclerViewWorkSetting.addItemDecoration(ContactsCommonDivider(this, 0))

        // Long-press dragging is off in DragCallback, so a drag starts only when startDrag is
        // called on this helper.
        itemTouchHelper = ItemTouchHelper(DragCallback())
        itemTouchHelper.attachToRecyclerView(recyclerViewWorkSetting)


        // Runs after the adapter is created, because initListener sets adapter.listener.
        this.initListener()
        this.mPresenter.loadBoardData(mTendID)
    }

    private fun initListener() {
        mTitleBar.setMenuTextListener(WorkBoardSettingClickListener(this))

        recyclerViewWorkSetting.addOnItemTouchListener(WorkBoardDragTouchListener(this, recyclerViewWorkSetting))
        adapter.listener = WorkBoardItemActionListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.work_board_setting_activity
    }

    override fun onDestroy() {
        super.onDestroy()
        this.mPresenter.detachView()
    }

    override fun showBoardData(list: List<WorkBoardSettingItem>) {
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String) {
        showToast2(message)
    }

    override fun onCheckStateUpdated() {

    }

    override fun onSaveSuccess() {

        this.editMode = false
        // Restores the non-edit menu label, then tells the adapter edit mode is off.
        mTitleBar.setMenuText(R.string.work_setting)
        showToastById(R.string.work_common_app_setting_complete)
        adapter.editMode = editMode
    }

    inner class DragCallback : ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Items can be dragged only up or down, and only with a LinearLayoutManager; any other
            // layout gets 0 and nothing moves. Swiping is never allowed.
            val dragFlags = if (recyclerView.getLayoutManager() is LinearLayoutManager) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Both section bounds come from the dragged item, so a drop outside its section
            // returns false and leaves the list unchanged. Example with types [0,1,1,1,0,1]:
            // dragging index 2 gives bounds 1..3, so targets 0 or 4 are refused.
            val from = viewHolder.getAdapterPosition()
            val to = target.getAdapterPosition()
            val sectionStart = findSectionStart(from)
            val sectionEnd = findSectionEnd(from)
            if (to < sectionStart || to > sectionEnd) {
                return false
            }
            // Adjacent swaps move the item one step at a time, so the items it passes keep their
            // order. Moving index 1 to 3 swaps (1,2) then (2,3), turning [a,b,c] into [b,c,a].
            if (from < to) {
                for (i in from until to) {
                    Collections.swap(items, i, i + 1)
                }
            } else {
                for (i in from downTo to + 1) {
                    Collections.swap(items, i, i - 1)
                }
            }
            // Sent after the list has changed, so the adapter's view of the rows matches items.
            adapter.notifyItemMoved(from, to)
            return true
        }

        // Items of type 1 are grouped into sections delimited by items of type 0
        private fun findSectionStart(i: Int): Int {
            // The dragged item must be type 1; a type-0 item throws IllegalStateException. The
            // loop walks back until the previous item is type 0 or index 0 is reached.
            if (items[i].type != 1) {
                throw IllegalStateException("section item is expected")
            }
            var index = i
            while (index > 0) {
                if (items[index - 1].type == 0) {
                    break
                }
                index--
            }
            return index
        }

        private fun findSectionEnd(i: Int): Int {
            if (items[i].type != 1) {
                throw IllegalStateException("section item is expected")
            }
            // Walks forward to the last type-1 item before the next type-0 item, or to the end of
            // the list.
            val lastIndex = items.size - 1
            var index = i
            while (index < lastIndex) {
                if (items[index + 1].type == 0) {
                    break
                }
                index++
            }
            return index
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
            // Any non-idle state, such as an active drag, tints the held row light gray.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                holder?.itemView?.setBackgroundColor(Color.LTGRAY)
            }
            super.onSelectedChanged(holder, actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Clears the tint once the row is released; 0 is a fully transparent color.
            viewHolder.itemView.setBackgroundColor(0)
        }
    }
}
