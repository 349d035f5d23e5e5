/*
 * View contract through which presenters and callbacks push company info, application lists,
 * errors, the empty state, and page and tab states to the screen.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.entity.WorkCompanyItem
import com.calnovan.park.base.ui.BaseView

interface WorkView : BaseView {
    /**
     * 显示集团信息
     */
    fun showCompanyItem(item: WorkCompanyItem?)

    fun showPageState(show: Int)

    /**
     * 显示常用应用列表
     */
    fun showApplications(applications: List<WorkCommonApplication>?)

    fun showError(message: String?)

    fun showEmpty()

    fun showTabState(show: Int)

}
