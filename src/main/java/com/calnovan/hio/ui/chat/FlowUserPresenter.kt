/*
 * Presenter for a flow-user screen that starts background requests through GroupModel and
 * SchedulerUtils and passes each returned Disposable to addDisposable. Adding temporary users
 * sends the chosen ids together with a second list that holds the signed-in account's id, and the
 * result goes to DeleteResultCallback. Submitting flow users runs FlowUserLoader on the IO
 * scheduler and delivers the list to FlowUserListCallback. addDefaultFlowItems pads a list in
 * place.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.disk.FlowUserItem
import com.calnovan.hio.data.msg.constant.SelectorEnum
import com.calnovan.hio.data.repository.GroupModel
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.disposables.Disposable

class FlowUserPresenter : BasePresenter<FlowUserView>(), ChatListView {
    /**
     * Built on first use, then shared by every later request.
     */
    private val model: GroupModel by lazy { GroupModel() }

    fun addTempUsers(mId: List<String>) {
        val deleteList = ArrayList<String>()
        // The current user's id goes only into this second list, kept apart from the ids in mId.
        deleteList.add(AccountHelper.getUserId())
        addDisposable(
            model.addTempUserChecked(
                mId,
                deleteList,
                DeleteResultCallback(this)
            )
        )
    }

    fun submitFlowUsers(params: ArrayList<FlowUserItem>) {
        addDisposable(requestFlowUsers(params, FlowUserListCallback(this)))
    }

    private fun requestFlowUsers(
        list: ArrayList<FlowUserItem>?,
        callback: ResultCallback<List<FlowUserItem>>?
    ): Disposable {
        // A null list becomes an empty ArrayList, so FlowUserLoader never receives null.
        return SchedulerUtils.executeOnIo(FlowUserLoader(this, list ?: ArrayList()), callback)
    }

    // Prepends three placeholder items to a non-empty list
    internal fun addDefaultFlowItems(list: ArrayList<FlowUserItem>): List<FlowUserItem> {
        // An empty list is returned unchanged, with no placeholders added.
        if (!list.isEmpty()) {
            // Each insert goes to index 0 and pushes earlier items back, so [A] ends as [x1, x2,
            // x1, A], where xN has N as its sixth argument; the pattern is symmetric, so the
            // insert order does not change it.
            list.add(
                0,
                FlowUserItem(null, null, null, null, SelectorEnum.NORMAL.value, 1, 0)
            )
            list.add(
                0,
                FlowUserItem(null, null, null, null, SelectorEnum.NORMAL.value, 2, 0)
            )
            list.add(
                0,
                FlowUserItem(null, null, null, null, SelectorEnum.NORMAL.value, 1, 0)
            )
        }
        // Returns the same list object the caller passed in, now modified, not a copy.
        return list
    }
}
