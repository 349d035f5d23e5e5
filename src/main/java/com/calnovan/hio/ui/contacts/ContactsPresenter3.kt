/*
 * Presenter for a contacts picker that loads friend data and staff selections, and reconciles
 * ContactsBean rows with the staff already chosen. Requests go through two lazily built models.
 * Each request is registered with addDisposable, and replies arrive in callback objects that hold
 * this presenter. disableUnmatchedItems marks unusable rows and then always calls loadStaffResult.
 * applyCheckStates takes a StaffData, rewrites each row's checkState and hands the list to the
 * attached view.
 */
package com.calnovan.hio.ui.contacts

import android.text.TextUtils
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.org.StaffData
import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.park.base.ui.BasePresenter

class ContactsPresenter3 : BasePresenter<OrgStructureView>(), MyFriendsPresenterContract {
    /**
     * Built by ContactsModelSupplier on first use, so no model exists until a request runs.
     */
    private val modelLazy: Lazy<ContactsModel> = lazy(ContactsModelSupplier)
    private val model: ContactsModel
        get() = modelLazy.value

    override fun loadFriendInviteCount() {
        addDisposable(model.getFriendInviteCount(ContactsCountCallback(this)))
    }

    override fun markFriendInvitesRead() {
        addDisposable(model.setFriendInviteReaded())
    }

    override fun loadFriendsList(type: Int, page: Int) {
        addDisposable(model.getFriendsList(ContactsListCallback(this, type, page)))
    }

    private val orgModelLazy: Lazy<OrgModel> = lazy(OrgModelSupplier)
    private val orgModel: OrgModel
        get() = orgModelLazy.value

    fun loadStaffResult(type: Int) {
        addDisposable(orgModel.getStaffResult(true, type, StaffCallback(this)))
    }

    /**
     * type picks the identifier that is sent: 1 sends imId, 2 sends userId and 3 sends
     * phonenumber, and a null id is sent as empty. Other types keep id empty. The reply goes to
     * StaffCallback2.
     */
    fun setStaffChecked2(isChecked: Boolean, dataBean: ContactsBean, type: Int, addType: Int, checkType: Int) {
        var id = ""
        when (type) {
            2 -> {
                id = dataBean.userId ?: ""
            }
            1 -> {
                id = dataBean.imId ?: ""
            }
            3 -> {
                id = dataBean.phonenumber
            }
        }
        addDisposable(orgModel.setStaffChecked(true, isChecked, id, type, addType, checkType, StaffCallback2(this)))
    }

    /**
     * Sets checkState to 3 on rows that lack what type needs: for 1 an imId, for 2 a userId, for 3
     * a phone number that passes PhoneValidator.isMobileValid. Rows are collected first and
     * changed afterwards. Other types change nothing, but loadStaffResult always follows.
     */
    fun disableUnmatchedItems(dataList: List<ContactsBean>, type: Int) {
        when (type) {
            1 -> {
                val imIdEmptyList = ArrayList<ContactsBean>()
                for (dataBean in dataList) {
                    if (TextUtils.isEmpty(dataBean.imId)) {
                        imIdEmptyList.add(dataBean)
                    }
                }
                for (dataBean in imIdEmptyList) {
                    dataBean.checkState = 3
                }
            }
            2 -> {
                val userIdEmptyList = ArrayList<ContactsBean>()
                for (dataBean in dataList) {
                    if (TextUtils.isEmpty(dataBean.userId)) {
                        userIdEmptyList.add(dataBean)
                    }
                }
                for (dataBean in userIdEmptyList) {
                    dataBean.checkState = 3
                }
            }
            3 -> {
                val invalidList = ArrayList<ContactsBean>()
                for (dataBean in dataList) {
                    val isEmpty = TextUtils.isEmpty(dataBean.phonenumber)
                    // or does not short-circuit, so isMobileValid also runs on an empty number.
                    if (isEmpty or !PhoneValidator.isMobileValid(dataBean.phonenumber)) {
                        invalidList.add(dataBean)
                    }
                }
                for (dataBean in invalidList) {
                    dataBean.checkState = 3
                }
            }
        }
        loadStaffResult(type)
    }

    /**
     * 设置 之前选择后的
     */
    fun applyCheckStates(dataList: List<ContactsBean>, staffResult: StaffData, currentType: Int) {
        // Every previously checked row (state 2) drops to 1 first, so only staffResult decides
        // what stays checked. Rows at 3 keep that state unless they are matched below. Example: a
        // row at 2 that is in neither list ends at 1.
        val checkedList = ArrayList<ContactsBean>()
        for (item in dataList) {
            if (item.checkState == 2)
                checkedList.add(item)
        }
        for (item in checkedList) {
            item.checkState = 1
        }
        // currentType picks the fields to match: 1 matches imId to mId, 2 matches userId to uid, 3
        // matches phonenumber to mobile. A currentUserList match sets 3, then a checkedUserList
        // match sets 2. Both loops always run, so a row in both lists ends at 2, and break only
        // leaves the inner loop.
        for (searchBean in dataList) {
            for (userEntity in staffResult.currentUserList) {
                if (searchBean.imId == userEntity.mId && currentType == 1) {
                    searchBean.checkState = 3
                    break
                } else if (searchBean.userId == userEntity.uid && currentType == 2) {
                    searchBean.checkState = 3
                    break
                } else if (searchBean.phonenumber == userEntity.mobile && currentType == 3) {
                    searchBean.checkState = 3
                    break
                }
            }
            for (userEntity in staffResult.checkedUserList) {
                if (searchBean.imId == userEntity.mId && currentType == 1) {
                    searchBean.checkState = 2
                    break
                } else if (searchBean.userId == userEntity.uid && currentType == 2) {
                    searchBean.checkState = 2
                    break
                } else if (searchBean.phonenumber == userEntity.mobile && currentType == 3) {
                    searchBean.checkState = 2
                    break
                }
            }
        }
        if (view != null) {
            view!!.showSearchResult(dataList)
        }
    }
}
