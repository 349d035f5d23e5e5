/*
 * Runs an organization sync as chained RxJava requests, all held in one CompositeDisposable. reset
 * starts a run only when updating flips from false to true. startUpdate feeds company data through
 * OrgCompanyMapper into OrganizationConsumer, and loadNextDepartment takes departments off
 * departmentList one per call. updateUsers queries every userList entry, and the save methods
 * write results to Realm in transactions. The helper consumers share the mutable lists,
 * departmentSize and success. finishUpdate ends a run by clearing updating, recording success or
 * failure and posting a MessageOidEvent.
 */
package com.calnovan.hio.service

import android.content.Context
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.OrganizationApi
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.local.RLMUpdateRecordHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.org.OrgCompanyDTO
import com.calnovan.hio.data.org.OrgDTO
import com.calnovan.hio.data.org.OrgMember
import com.calnovan.hio.data.org.OrgUserData
import com.calnovan.hio.data.org.OrganizationData
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.event.MessageOidEvent
import com.calnovan.hio.im.ChatMessageSender
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

object OrgUpdateService {
  
  /**
   * Every request chain goes in here through addDisposable, so one clear cancels a whole run.
   */
  private val disposables = CompositeDisposable()
  
  /**
   * True while a run is in progress; finishUpdate and onDestroy set it back to false.
   */
  internal val updating = AtomicBoolean(false)
  
  /**
   * Departments still to fetch; departmentSize is the removal index, so it must equal this list's
   * size whenever loadNextDepartment runs.
   */
  internal val departmentList = ArrayList<OrgDTO>()
  
  /**
   * Each entry here becomes one user request in updateUsers.
   */
  internal val userList = ArrayList<OrgDTO>()
  
  /**
   * Clears state before starting; a call made while a sync is running leaves it alone and does
   * not start a second sync.
   */
  fun reset() {
    // Only the caller that flips the flag resets state and starts, so concurrent calls start at
    // most one run.
    if (updating.compareAndSet(false, true)) {
      success = true
      departmentSize = 0
      userList.clear()
      departmentList.clear()
      startUpdate()
    }
  }
  /**
   * Decremented before each removal: with 3 entries, loadNextDepartment makes it 2 and removes
   * index 2, the last entry.
   */
  internal var departmentSize = 0
  /**
   * finishUpdate reads it to pick the success or failure record; reset and startUpdate set it back
   * to true.
   */
  internal var success = true
  
  private fun startUpdate() {
    ChatMessageSender.clearChatSendStates()
    departmentList.clear()
    success = true
    // The time source runs on the io scheduler and OrgCompanyMapper on the main thread. The
    // results go to OrganizationConsumer, and any error goes to OrganizationErrorHandler.
    val cancel =
        Observable.create(CompanyUpdateTimeSource.instance)
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(OrgCompanyMapper.instance)
            .subscribe(OrganizationConsumer.instance,
                OrganizationErrorHandler.instance)
    // Registered so onDestroy can cancel the run mid-flight.
    addDisposable(cancel)
  }
  
  /**
   * Each response is saved by OrgDataSaveConsumer on the io scheduler before it goes downstream.
   */
  internal fun fetchCompanyData(dto: OrgCompanyDTO): Observable<ApiResponse<OrganizationData>> {
    return SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create<OrganizationApi>(
        OrganizationApi::class.java).queryCompany(dto))
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(SchedulerProvider.instance.ioScheduler)
        .doOnNext(OrgDataSaveConsumer)
  }
  
  /**
   * 部门信息
   */
  internal fun loadNextDepartment(company: String) {
    // Handles one department per call; with nothing left it ends the run, so an empty list on the
    // first call finishes at once.
    if (departmentList.isNotEmpty()) {
      //部门信息
      departmentList.removeAt(--departmentSize).let { dto ->
        fetchDepartment(company, dto)
      }
    } else {
      finishUpdate(company)
    }
  }
  
  private fun fetchDepartment(company: String, dto: OrgDTO) {
    // OrgListConsumer handles each response, OrgUpdateErrorConsumer sees a failure first, and
    // OrgSyncCompleteConsumer or UserSyncErrorConsumer ends the chain.
    val cancel = SchedulerUtils.apiTokenBaseObservable(ApiClient.instance
        .create<OrganizationApi>(OrganizationApi::class.java)
        .queryOrganization(dto)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(SchedulerProvider.instance.ioScheduler))
        .doOnNext(OrgListConsumer(dto))
        .doOnError(OrgUpdateErrorConsumer(dto))
        .subscribe(OrgSyncCompleteConsumer(company, dto), UserSyncErrorConsumer)
    addDisposable(cancel)
  }
  
  /**
   * 更新子部门
   */
  internal fun postOrgChildren(dto: OrgDTO, lastUpdate: Boolean) {
    // Keeps the child organizationIds in list order; an empty organizationList posts an empty
    // list.
    val childIds = ArrayList<String>()
    dto.organizationList.forEach {
      childIds.add(it.organizationId)
    }
    EventBus.getDefault().post(MessageOidEvent(childIds, 2, lastUpdate))
  }
  
  /**
   * 更新用户
   */
  internal fun updateUsers(dto: OrgDTO, company: String, newParentId: String) {
    // The requests are built now from userList, so later changes to that list do not touch this
    // batch.
    val observables = ArrayList<Observable<ApiResponse<OrgUserData?>>>()
    userList.forEach {
      observables.add(fetchUserData(it))
    }
    // A single mutable counter starting at userList.size, shared by DepartmentCountFunction and
    // RemainingCountConsumer.
    val count = Ref.IntRef()
    count.element = userList.size
    // merge runs the requests concurrently, so results reach map in completion order, and the
    // first error ends the merge. With an empty userList it completes at once and
    // RemainingCountConsumer never runs.
    val cancel = Observable.merge(observables)
        .observeOn(SchedulerProvider.instance.ioScheduler)
        .map(DepartmentCountFunction(count, newParentId, dto, company))
        .doOnError(DepartmentFailedConsumer(dto, company))
        .subscribe(RemainingCountConsumer(count, company), OrgSyncErrorConsumer)
    addDisposable(cancel)
  }
  
  /**
   * 拉所有的用户信息
   */
  private fun fetchUserData(dto: OrgDTO): Observable<ApiResponse<OrgUserData?>> {
    // Each user query subscribes on the main thread and delivers on the io scheduler.
    val observable = SchedulerUtils.apiTokenBaseObservable(ApiClient.instance
        .create<OrganizationApi>(OrganizationApi::class.java)
        .queryUser(dto))
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(SchedulerProvider.instance.ioScheduler)
    // A failure is seen by UserDepartmentFailedConsumer and then still propagates into the merge
    // in updateUsers.
    return observable
        .doOnError(UserDepartmentFailedConsumer(dto))
        .doOnNext(OrgUserDataConsumer(dto))
  }
  
  internal fun saveUserData(dto: OrgDTO, data: OrgUserData?) {
    // Null data writes nothing.
    data?.let {
      val updateDepartmentTime = data.updateTime
      val users = data.userList
      // executeTransaction commits on success and cancels on an exception; use then closes the
      // Realm.
      RealmHelper.instance.realm.use { realm ->
        realm.executeTransaction(UserDepartmentTransaction(realm, users, updateDepartmentTime, data, dto))
      }
    }
  }
  
  /**
   * Null users writes nothing; otherwise all users go in one transaction on a Realm that is closed
   * afterwards.
   */
  internal fun saveMembers(users: List<OrgMember>?) {
    users?.let {
      RealmHelper.instance.realm.use { realm ->
        realm.executeTransaction(UserInsertTransaction(realm, users))
      }
    }
  }
  
  internal fun finishUpdate(company: String = "0") {
    // The flag drops before the events are posted, so a new run can start as soon as this one
    // reports.
    updating.set(false)
    val list = ArrayList<String>()
    // Both branches post an empty list; only the failure branch also passes false.
    if (success) {
      RLMUpdateRecordHelper.instance.updateCompanySuccess(company)
      EventBus.getDefault().post(MessageOidEvent(list, 1))
    } else {
      RLMUpdateRecordHelper.instance.updateCompanyFailed()
      EventBus.getDefault().post(MessageOidEvent(list, 1, false))
    }
  }
  
  /**
   * Cancels the running sync; the CompositeDisposable is cleared, not disposed, so a sync started
   * after this (the next log in) still runs.
   */
  fun onDestroy(context: Context) {
    // Dropping the flag lets the next reset start, even though the cancelled run never reached
    // finishUpdate.
    updating.set(false)
    LogUtils.info("UpdateOrgService onDestroy")
    disposables.clear()
  }
  
  /**
   * Anything added here is cancelled by onDestroy along with the rest of the run.
   */
  fun addDisposable(cancel: Disposable) {
    disposables.add(cancel)
  }
}
