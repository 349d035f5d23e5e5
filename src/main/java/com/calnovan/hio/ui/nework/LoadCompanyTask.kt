/*
 * Runs a company list load when invoked as an Action and relays the outcome to the callback it
 * exposes.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

internal class LoadCompanyTask(private val repository: WorkCompanyRepository, private val task: WorkCompanyRepository.EmptyCompanyCallBack, private val listener: WorkCompanyRepository.CompanyListCallBack, val callback: ResultCallback<List<MultiItemEntity>>) : Action {
    override fun run() {
        // The load runs on the io scheduler and results arrive on the main thread; SuccessConsumer
        // and ErrorConsumer reach callback through this task, so it must stay accessible to them.
        repository.loadCompanyListData(task, listener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SuccessConsumer(this), ErrorConsumer(this))
    }
}
