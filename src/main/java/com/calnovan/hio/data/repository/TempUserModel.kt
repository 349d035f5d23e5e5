/*
 * Runs local Realm updates on the temporary-user store off the main thread through
 * SchedulerUtils.executeOnIo, reporting true to the ResultCallback when the work completes. Each
 * method copies its input list before handing it to RLMTempUserHelper. The two-list
 * addTempUserChecked groups both updates in one transaction.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.local.RealmHelper
import io.reactivex.disposables.Disposable

class TempUserModel {

    /**
     * The update runs inside the task, and the callback receives true once it returns; a thrown
     * exception is left to SchedulerUtils.executeOnIo.
     */
    fun addTempUserChecked(userList: List<String>, callBack: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                RLMTempUserHelper.instance.updateUserListChecked(userList.toMutableList())
                return true
            }
        }, callBack)
    }
    /**
     * This deletes a single id by wrapping it in a one-element list and calling the same
     * list-based helper used by deleteUserByIds.
     */
    fun deleteUserById(id: String, call: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                val temp = ArrayList<String>()
                temp.add(id)
                RLMTempUserHelper.instance.deleteUserByIds(temp)
                return true
            }
        }, call)
    }

    fun deleteUserByIds(list: List<String>, call: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                // The list is copied because the helper takes a mutable list, and the copy leaves
                // the caller's list untouched.
                RLMTempUserHelper.instance.deleteUserByIds(list.toMutableList())
                return true
            }
        }, call)
    }

    fun addTempUserChecked(currentList: List<String>, checkedList: List<String>, callBack: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                // use closes the Realm instance once the transaction ends. Running both updates
                // inside one executeTransaction on the same Realm commits them together, and an
                // exception cancels both. The checked list is applied before the current list.
                RealmHelper.instance.getRealm().use { realm ->
                    realm.executeTransaction {
                        RLMTempUserHelper.instance.updateUserListChecked(realm, checkedList.toMutableList())
                        RLMTempUserHelper.instance.updateUserListCurrent(realm, currentList.toMutableList())
                    }
                }
                return true
            }
        }, callBack)
    }
}
