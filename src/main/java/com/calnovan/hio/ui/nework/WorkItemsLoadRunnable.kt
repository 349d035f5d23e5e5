/*
 * When run, subscribes to the repository's company-list data on the io scheduler and reports on
 * the main thread. Success goes through WorkItemsSuccessConsumer and failure through
 * WorkItemsErrorConsumer, and both reach callback through this runnable.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

/**
 * callback is left public because the success and error consumers read it back from this runnable.
 */
internal class WorkItemsLoadRunnable(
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
            WorkItemsSuccessConsumer(this),
            WorkItemsErrorConsumer(this)
        )
  }
}
