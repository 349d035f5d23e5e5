/*
 * Fetches company interaction news and activity data through CompanyInteractionApi. Each call gets
 * the API from ApiManager, runs the request on the io scheduler and delivers results on the
 * Android main thread. Each method returns its Disposable; disposing it stops further callbacks.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.calnovan.park.base.network.ApiManager
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.dto.CompanyInteractionActivityDTO
import com.calnovan.park.xinzhou.dto.CompanyInterationNewsDTO as InteractionRequest
import com.calnovan.park.xinzhou.interaction.ActivityPageData
import com.calnovan.park.xinzhou.interaction.CompanyInteractionApi
import com.calnovan.park.xinzhou.interaction.CompanyInterationNewsData as CompanyInteractionNewsData
import io.reactivex.android.schedulers.AndroidSchedulers

class InteractionModel {

  /**
   * Calls getNewsList with the given parameters. ResultForwarder passes only the response's data
   * to onSuccess, and ErrorForwarder1 routes failures to onError. No completion callback is
   * attached.
   */
  fun requestDetail(
    params: InteractionRequest,
    callBack: ResultCallback<CompanyInteractionNewsData>
  ): Disposable {
    return ApiManager.instance.create(CompanyInteractionApi::class.java)
        .getNewsList(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ResultForwarder(callBack),
            ErrorForwarder1(callBack)
        )
  }

  /**
   * Calls getActivityList with the given DTO. Results and errors go to DataResultConsumer and
   * ThrowableConsumer, both wrapping the same callback.
   */
  fun requestSummary(
    params: CompanyInteractionActivityDTO,
    callBack: ResultCallback<ActivityPageData>
  ): Disposable {
    return ApiManager.instance.create(CompanyInteractionApi::class.java)
        .getActivityList(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            DataResultConsumer(callBack),
            ThrowableConsumer(callBack)
        )
  }
}
