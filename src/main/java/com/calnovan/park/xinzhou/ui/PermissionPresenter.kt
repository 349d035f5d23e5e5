/*
 * Presenter that sends keyword and login-state requests through one lazily built ConfigModel and
 * registers each request's disposable with addDisposable.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.api.request.ConfigModel

class PermissionPresenter : BasePresenter<PermissionView>(), PermissionContract {
    private val mainModelLazy by lazy(MainModelProvider2)

    fun search(keyWord: String) {
        addDisposable(getMainModel3().saveSearchKeyword(keyWord, PasswordResultCallback()))
    }

    fun searchByKey(searchKey: String) {
        addDisposable(getMainModel3().searchKeyword(searchKey, SimpleResultCallback()))
    }

    fun loadData() {
        addDisposable(getMainModel3().checkLoginState(BooleanResultCallback()))
    }

    fun loadHotData() {
        // Only the hot-keyword callback receives this presenter; the other three callbacks are
        // built without a reference to it.
        addDisposable(getMainModel3().getHotKeywords(StringListCallback(this)))
    }

    private fun getMainModel3(): ConfigModel {
        return mainModelLazy
    }
}
