/*
 * Runs logout through a lazily created UserModel and runs cache clearing as a ClearCacheTask on
 * the IO scheduler. Each action registers its disposable with addDisposable and reports back
 * through its callback.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.repository.UserModel
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.park.base.ui.BasePresenter

class SettingPresenterImpl : BasePresenter<SettingView>(), SettingPresenter {
    private val model: UserModel by lazy { UserModel() }

    fun logout2() {
        addDisposable(model.logout(LogoutCallback(this)))
    }

    fun clearCache() {
        val task = ClearCacheTask()
        addDisposable(SchedulerUtils.executeOnIo(task, ClearCacheCallback(this)))
    }
}
