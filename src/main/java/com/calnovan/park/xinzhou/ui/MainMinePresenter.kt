/*
 * Loads the profile page data and the unread message count through two lazily created models, and
 * registers each request for disposal. buildOrderList turns loaded page data into the item list
 * the view shows.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.data.local.MainMineData
import com.calnovan.park.xinzhou.data.local.MainMineMyOrderItem

class MainMinePresenter : BasePresenter<MainMineView>(), MineContract {

    private val mainModel by lazy {
        MainMineModelFactory.invoke()
    }

    private val mineModel by lazy(InfoModelFactory)

    fun loadMineData() {
        // The loading indicator is shown only for the profile request, not for the count request.
        view?.showLoading()
        val disposable = mineModel.getMainMineData(MainMineDataCallback(this))
        addDisposable(disposable)
    }

    fun loadMainData() {
        val disposable = mainModel.getUnreadMessageCount(CountCallback3(this))
        addDisposable(disposable)
    }

    internal fun buildOrderList(mineData: MainMineData) {
        val result = arrayListOf<MainMineMyOrderItem>()

        // If myAssistant or its list is null, the view still receives an empty list.
        mineData.myAssistant?.let { myAssistant ->
            myAssistant.list?.forEach {
                // A missing webUrl becomes an empty string. The other fields are copied unchanged.
                val url = it.webUrl ?: ""
                val orderItem = MainMineMyOrderItem(it.imageUrl, it.title, it.unreadCount, url, it.type)
                result.add(orderItem)
            }
        }

        view?.showList(result)
    }
}
