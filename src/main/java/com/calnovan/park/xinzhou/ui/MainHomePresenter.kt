/*
 * Home screen presenter that requests data through a lazily created service model and registers
 * each request's disposable with the base presenter. Results come back through callback objects
 * that are given this presenter. The home data callback reaches the private showHomeData through
 * the companion's bindHomeData. showHomeData turns the response into an ordered list of item
 * sections and hands that list to the view.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.BaseAppDataInit
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.api.request.ConfigModel
import com.calnovan.park.xinzhou.data.local.MainHomeData
import com.calnovan.park.xinzhou.data.local.MainHomeHeader
import com.calnovan.park.xinzhou.data.local.MainQuickServiceData
import com.calnovan.park.xinzhou.data.local.MainRoomServiceData

class MainHomePresenter : BasePresenter<InterActionView>(), InterActionPresenterContract {

    /**
     * Built by ServiceModelFactory on first use, then shared by every request this presenter
     * makes.
     */
    private val mainModel by lazy(ServiceModelFactory)

    fun loadHomeData() {
        addDisposable(mainModel.getUnreadMessageCount(CountCallback(this)))
    }

    fun loadWebPage(webUrl: String) {
        addDisposable(mainModel.getAuthStatus(SaveResultCallback(this, webUrl)))
    }

    fun refresh(isRefresh: Boolean) {
        if (isRefresh) {
            // The refresh indicator is stopped before the request is sent, not when the data
            // arrives.
            view?.finishRefresh()
        }
        addDisposable(mainModel.getHomeData(MainHomeCallback(this)))
    }

    companion object {

        /**
         * Gives callback classes outside the presenter a way to reach the private showHomeData.
         */
        internal fun bindHomeData(presenter: MainHomePresenter, data: MainHomeData) {
            presenter.showHomeData(data)
        }
    }

    private fun showHomeData(data: MainHomeData) {
        val list = mutableListOf<com.chad.library.adapter.base.entity.MultiItemEntity>()
        // Sections are added in a fixed order and only when they have content. The header is added
        // if either ads or notices exist. If every list is empty, the view receives an empty list.
        if (!data.adList.isNullOrEmpty() || !data.noticeList.isNullOrEmpty()) {
            list.add(MainHomeHeader(data.adList, data.noticeList))
        }
        if (!data.serviceList.isNullOrEmpty()) {
            list.add(MainQuickServiceData(data.serviceList))
        }
        if (!data.roomServiceList.isNullOrEmpty()) {
            list.add(MainRoomServiceData(data.roomServiceList))
        }
        if (data.parkService != null && !data.parkService.list.isNullOrEmpty()) {
            // copy keeps the section's list and replaces its title with a localized string from
            // the application resources.
            list.add(data.parkService.copy(title = BaseAppDataInit.instance.resources.getString(R.string.main_company_park_service)))
        }
        if (data.parkNews != null && !data.parkNews.list.isNullOrEmpty()) {
            list.add(data.parkNews.copy(title = BaseAppDataInit.instance.resources.getString(R.string.main_company_park_news)))
        }
        if (data.latestActivity != null && !data.latestActivity.list.isNullOrEmpty()) {
            list.add(data.latestActivity.copy(title = BaseAppDataInit.instance.resources.getString(R.string.main_company_park_activity)))
        }
        if (data.start != null && !data.start.list.isNullOrEmpty()) {
            list.add(data.start.copy(title = BaseAppDataInit.instance.resources.getString(R.string.main_company_start)))
        }
        if (data.develop != null && !data.develop.list.isNullOrEmpty()) {
            list.add(data.develop.copy(title = BaseAppDataInit.instance.resources.getString(R.string.main_company_develop)))
        }
        if (data.manage != null && !data.manage.list.isNullOrEmpty()) {
            list.add(data.manage.copy(title = BaseAppDataInit.instance.resources.getString(R.string.main_company_manage)))
        }
        if (data.ipo != null && !data.ipo.list.isNullOrEmpty()) {
            list.add(data.ipo.copy(title = BaseAppDataInit.instance.resources.getString(R.string.main_company_ipo)))
        }
        view?.showItems(list)
    }
}
