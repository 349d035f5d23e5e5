/*
 * Loads, edits and saves the common applications list for a tendId, and loads the current company.
 * Each network call goes to a WorkModel created lazily by WorkModelFactory, and its callback is
 * registered through addDisposable. addApplication and removeApplication change the caller's list
 * in place and then tell the view which position changed.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.repository.WorkModel
import com.calnovan.park.base.ui.BasePresenter

class WorkCommonPresenter : BasePresenter<WorkView>(), WorkPresenter {
    private val model: WorkModel by lazy(WorkModelFactory)
    fun loadWorkCommonData(tendId: String) {
        this.addDisposable(this.model.getWorkCommonData(tendId, LoadApplicationsCallback(this)))
    }

    fun addApplication(tendId: String, position: Int, dataList: MutableList<WorkCommonApplication>) {
        val tabItem = dataList[position]
        tabItem.loacalShowState = true
        // Inserts a copy with category 3 at index 1, so every element from index 1 onward shifts
        // down by one.
        dataList.add(1, tabItem.copy(category = 3))

        val view = this.getView()
        view?.showTabState(position)
    }

    fun removeApplication(tendId: String, position: Int, dataList: MutableList<WorkCommonApplication>) {
        val tabItem = dataList[position]
        // Removes the first element equal to the one at position. Every remaining item with the
        // same appid is then marked as not shown.
        dataList.remove(tabItem)

        val pageApps = ArrayList<WorkCommonApplication>()
        for (pageItem in dataList) {
            if (pageItem.appid == tabItem.appid) {
                pageApps.add(pageItem)
            }
        }

        for (pageItem in pageApps) {
            pageItem.loacalShowState = false
        }

        val view = this.getView()
        view?.showPageState(position)
    }

    fun saveWorkCommonApps(tendId: String, dataList: MutableList<WorkCommonApplication>) {
        this.addDisposable(this.model.updateWorkCommonApp(tendId, dataList, WorkCommonCallback(this)))
    }

    fun loadCurrentCompany(tendId: String) {
        this.addDisposable(this.model.getCurrentCompany(tendId, CompanyCallback(this)))
    }
}
