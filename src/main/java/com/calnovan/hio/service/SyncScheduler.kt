/*
 * Process-wide entry point that turns sync requests into RxJava subscriptions. Each public request
 * method packs its arguments into an Intent tagged with a numeric type. handleIntent reads them
 * back and dispatches to the matching UpdateModel or ContactsModel call, subscribing with a fixed
 * consumer and error-handler pair. Every Disposable goes into one shared CompositeDisposable,
 * which activate clears. Two flags let callers mark starred contacts and cooperating
 * organizations, and a single sync() call then sends the marked requests together.
 */
package com.calnovan.hio.service

import android.content.Context
import android.content.Intent
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.hio.data.repository.UpdateModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

object SyncScheduler {

    /**
     * Holds every subscription started here so activate can dispose all of them at once; clear()
     * keeps the container usable for later additions.
     */
    private val disposables = CompositeDisposable()

    /**
     * lazy with a provider function delays building UpdateModel until model is first read, using
     * Kotlin's default synchronized initialization, so every later read returns the same instance.
     */
    private val modelLazy = lazy(UpdateModelProvider.instance)
    private val contactsModelLazy = lazy(ContactsModelProvider.instance)

    private val model: UpdateModel by modelLazy
    private val contactsModel: ContactsModel by contactsModelLazy

    /**
     * Uses the Intent only as a bundle of extras; inside this object it is read back by
     * handleIntent alone and never started. Example: requestGroupUpdate("g1") gives type 1,
     * group_id "g1", member_ids null and is_force false.
     */
    fun createIntent(
        context: Context,
        type: Int,
        groupId: String = "",
        list: ArrayList<String>? = null,
        isForce: Boolean = false
    ): Intent? {
        return Intent().apply {
            putExtra("type", type)
            // group_id defaults to an empty string, so every intent built here gives handleIntent
            // a non-null string for it.
            putExtra("group_id", groupId)
            // member_ids stays null except when requestGroupMembersUpdate supplies its list.
            putExtra("member_ids", list)
            putExtra("is_force", isForce)
        }
    }

    /**
     * 更新我所在的有权限的机构是否有更新
     *
     */
    fun requestCooperateCompany(isForce: Boolean) {
        handleIntent(createIntent(BaseDataInit.context, 3, isForce = isForce))
    }

    /**
     * 星标同步
     */
    fun requestAttentionList(isForce: Boolean = false) {
        handleIntent(createIntent(BaseDataInit.context, 7, isForce = isForce))
    }

    /**
     * 更新我的信息
     */
    fun requestMyInfo(isForce: Boolean = false) {
        handleIntent(createIntent(BaseDataInit.context, 6, isForce = isForce))
    }

    /**
     * 更新群组信息
     */
    fun requestGroupUpdate(groupId: String, isForce: Boolean = false) {
        handleIntent(createIntent(BaseDataInit.context, 1, groupId, isForce = isForce))
    }

    /**
     * syncGroup and updateGroup are aliases that forward to requestGroupUpdate with the same
     * arguments.
     */
    fun syncGroup(groupId: String, isForce: Boolean = false) = requestGroupUpdate(groupId, isForce)

    fun updateGroup(groupId: String, isForce: Boolean = false) = requestGroupUpdate(groupId, isForce)

    /**
     * 更新群成员信息
     */
    fun requestGroupMembersUpdate(groupId: String, memberIds: ArrayList<String>) {
        // isForce keeps its default of false, so member updates sent through this method are never
        // forced.
        handleIntent(createIntent(BaseDataInit.context, 2, groupId, memberIds))
    }

    /**
     * 取消所有请求
     */
    fun activate(context: Context) {
        // Disposes all subscriptions added through addDisposable and leaves the container ready
        // for new ones; the context argument is not read.
        disposables.clear()
    }

    /**
     * Every update helper below registers through here, so anything added is cancelled on the next
     * activate call.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * 更新我的信息
     * @param isForce 强制datasource
     */
    private fun updateMyInfo2(isForce: Boolean) {
        val disposable = model.updateMyInfo(isForce)
            .subscribe(MyInfoConsumer.instance, MyInfoErrorHandler.instance)
        addDisposable(disposable)
    }

    /**
     * 更新星标联系人
     */
    private fun updateAttentionList() {
        // getAttentionList takes no force flag, so the is_force extra has no effect for type 7.
        val disposable = contactsModel
            .getAttentionList()
            .subscribe(AttentionListConsumer.instance, AttentionListErrorHandler.instance)
        addDisposable(disposable)
    }

    /**
     * 更新群组
     */
    private fun updateGroupAll2() {
        val disposable = model.updateGroupAll()
            .subscribe(GroupAllConsumer.instance, GroupAllErrorHandler.instance)
        addDisposable(disposable)
    }

    /**
     * @param groupId 群ID
     * @param isForce 强制更新
     */
    private fun updateGroup2(groupId: String, isForce: Boolean) {
        val disposable = model.updateGroup(groupId, isForce)
            .subscribe(GroupUpdateConsumer.instance, GroupUpdateErrorHandler.instance)
        addDisposable(disposable)
    }

    private fun updateGroupMembers(
        groupId: String,
        memberIds: List<String>
    ) {
        val disposable = model.updateGroupMembersInfo(groupId, memberIds)
            .subscribe(GroupMembersConsumer.instance, GroupMembersErrorHandler.instance)
        addDisposable(disposable)
    }

    /**
     * 处理请求，分发任务
     */
    private fun handleIntent(intent: Intent?) {
        // A null intent is skipped; createIntent always returns an instance, so every request
        // method here reaches the when block.
        intent?.apply {
            // A missing type falls back to 0, which matches no branch below, so such an intent
            // does nothing.
            val type = getIntExtra("type", 0)
            val groupId = getStringExtra("group_id")
            val isForce = getBooleanExtra("is_force", false)
            // The is_force extra is used by types 1, 3 and 6.
            when (type) {
                3 -> {
                    val disposable = model.updateMyCooperateCompany(isForce)
                        .subscribe(CooperateUsersConsumer.instance, CooperateUsersErrorHandler.instance)
                    addDisposable(disposable)
                }
                1 -> updateGroup2(groupId, isForce)
                6 -> updateMyInfo2(isForce)
                2 -> {
                    // requestGroupMembersUpdate fills member_ids from its memberIds argument, so
                    // that list is what reaches updateGroupMembers.
                    val ids = getStringArrayListExtra("member_ids")
                    updateGroupMembers(groupId, ids)
                }
                4 -> updateGroupAll2()
                7 -> updateAttentionList()
            }
        }
    }

    /**
     * Pending marks for sync(); both start false and are reset at the end of each sync() call.
     */
    private var syncContacts = false
    private var syncOrganization = false

    /** Marks the starred contacts for the next sync(). */
    fun setSyncContacts(sync: Boolean) {
        syncContacts = sync
    }

    /** Marks the cooperating organizations for the next sync(). */
    fun setSyncOrganization(sync: Boolean) {
        syncOrganization = sync
    }

    /** Requests what was marked, then clears the marks. */
    fun sync() {
        // Example: after setSyncContacts(true) alone, sync() sends a type 7 request and skips type
        // 3; a second sync() sends nothing until a flag is set again.
        if (syncContacts) requestAttentionList()
        if (syncOrganization) requestCooperateCompany(false)
        // Both flags are cleared whether or not they were set, so each mark triggers at most one
        // request.
        syncContacts = false
        syncOrganization = false
    }
}
