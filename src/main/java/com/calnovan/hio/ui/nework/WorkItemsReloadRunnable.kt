/*
 * When run, subscribes to the repository's company-list data on an io thread and delivers on the
 * main thread. Results go through WorkItemsReloadConsumer and errors through
 * WorkItemsFailureConsumer.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

/**
 * callback stays public because both consumers read it back from this runnable.
 */
internal class WorkItemsReloadRunnable(
  private val repository: WorkCompanyRepository,
  private val emptyCallback: WorkCompanyRepository.EmptyCompanyCallBack,
  private val companyCallback: WorkCompanyRepository.CompanyListCallBack,
  val callback: ResultCallback<List<MultiItemEntity>>
) : Action {

  override fun run() {
    repository.loadCompanyListData(emptyCallback, companyCallback)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            WorkItemsReloadConsumer(this),
            WorkItemsFailureConsumer(this)
        )
  }
}
