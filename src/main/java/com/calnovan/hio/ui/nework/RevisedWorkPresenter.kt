/*
 * Drives the work screen from a lazily built WorkCompanyRepository. Each public method starts a
 * repository or Rx call and routes the outcome to NeworkView methods. Disposables that come back
 * are passed to addDisposable. submitAttendance and loadTendList get none back, so nothing is
 * registered for them. The view is reached through a nullable reference when each callback runs,
 * so if view is null at that point the callback does nothing.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.attendance.AttendanceDTO
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.nework.RevisedWorkCompanyVO
import com.calnovan.park.base.ui.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RevisedWorkPresenter : BasePresenter<NeworkView>(), WorkView {

  /**
   * Built on first use, so constructing the presenter does no repository work.
   */
  private val model by lazy {
    WorkCompanyRepository()
  }

  /**
   * Computes the diff between the old and new item lists on the io scheduler and delivers it on
   * the main thread to DiffResultConsumer, which also receives the new list. Failures go to
   * ErrorLogger.
   */
  fun computeAndShow(
    dataList: List<MultiItemEntity>,
    data: List<MultiItemEntity>
  ) {
    val disposable = Observable.create(
        DiffResultSubscriber(dataList, data)
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            DiffResultConsumer(this, data),
            ErrorLogger
        )
    addDisposable(disposable)
  }

  /**
   * Cache-backed load. An empty company hides the content, a loaded company list opens the review
   * dialog, loaded items are shown, and any error switches the view to its empty state.
   */
  fun loadWorkItems() {
    val items = model.loadCompanyListFromCache(
        object : WorkCompanyRepository.EmptyCompanyCallBack {
          override fun onEmptyCompany() {
            view?.hideContent()
          }
        },
        object : WorkCompanyRepository.CompanyListCallBack {
          override fun onCompanyListLoaded(
            time: String,
            company: RevisedWorkCompanyVO,
            flag: Boolean,
            list: List<RevisedWorkCompanyVO>
          ) {
            view?.showReviewDialog(
                time, company, flag,
                list
            )
          }
        },
        object : ResultCallback<List<MultiItemEntity>>() {
          override fun onSuccess(
            t: List<MultiItemEntity>
          ) {
            view?.showItems(t)
          }

          override fun onError(
            i: Int,
            message: String
          ) {
            view?.showEmpty()
          }
        }
    )
    addDisposable(items)
  }

  /**
   * Uses the same callbacks as loadWorkItems but goes through refreshCompanyList. Unlike
   * loadCrmCount, it never shows or hides progress.
   */
  fun loadApprovalList() {
    val items = model.refreshCompanyList(
        object : WorkCompanyRepository.EmptyCompanyCallBack {
          override fun onEmptyCompany() {
            view?.hideContent()
          }
        },
        object : WorkCompanyRepository.CompanyListCallBack {
          override fun onCompanyListLoaded(
            time: String,
            company: RevisedWorkCompanyVO,
            flag: Boolean,
            list: List<RevisedWorkCompanyVO>
          ) {
            view?.showReviewDialog(
                time, company, flag,
                list
            )
          }
        },
        object : ResultCallback<List<MultiItemEntity>>() {
          override fun onSuccess(
            t: List<MultiItemEntity>
          ) {
            view?.showItems(t)
          }

          override fun onError(
            i: Int,
            message: String
          ) {
            view?.showEmpty()
          }
        }
    )
    addDisposable(items)
  }

  /**
   * Persists the chosen tend id through the repository, and the view is not notified here.
   */
  fun fetchTend(tendId: String) {
    val disposable = model.saveTendId(tendId)
    addDisposable(disposable)
  }

  fun submitAttendance(params: AttendanceDTO) {
    // Progress is shown before the call. Hiding it is left to WorkCompanyCallback and
    // WorkListCallback, which both receive this presenter.
    view?.showProgress()
    model.submitAttendance(
        params, WorkCompanyCallback(this),
        WorkListCallback(this)
    )
  }

  /**
   * Every callback path hides progress first, balancing the showProgress made at the start.
   */
  fun loadCrmCount(t: Int, time: String) {
    view?.showProgress()
    val disposable = model.loadCrmInfo(
        t, time,
        object : WorkCompanyRepository.CompanyListCallBack {
          override fun onCompanyListLoaded(
            time: String,
            company: RevisedWorkCompanyVO,
            flag: Boolean,
            list: List<RevisedWorkCompanyVO>
          ) {
            view?.hideProgress()
            view?.showReviewDialog(time, company, flag, list)
          }
        },
        object : ResultCallback<List<MultiItemEntity>>() {
          override fun onSuccess(t: List<MultiItemEntity>) {
            view?.hideProgress()
            view?.showItems(t)
          }

          override fun onError(
            i: Int,
            message: String
          ) {
            view?.hideProgress()
            view?.showMessage(message)
            // Error code 2003 also restores the content view after the message, while other codes
            // only show the message.
            if (i == 2003) {
              view?.showContent()
            }
          }
        }
    )
    addDisposable(disposable)
  }

  fun loadTendList(
    tendId: String,
    list: List<RevisedWorkCompanyVO>
  ) {
    view?.showProgress()
    // Loads companies for the given tend id. Results go to callback objects built around this
    // presenter, and no disposable is registered.
    model.loadCompanyList(
        tendId,
        ViewRefreshCallback(this),
        WorkCompanyCallback(this),
        WorkListObserver(this)
    )
  }
}
