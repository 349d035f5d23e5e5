package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.UpdateWorkInfoDTO
import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.hio.data.user.User
import com.calnovan.park.base.ui.BaseView

/**
 * View contract of the outside contact card editor: its input fields and results.
 */
interface EditBusinessCardOutsideContactView : BaseView {
    fun showUsers(map: MutableList<User>)
    fun showLoading()
    fun reload()
    fun showMessage(message: String?)
    fun showErrorMessage(message: String?)
    fun onUpdateSuccess(message: String?, updateUser: UpdateWorkInfoDTO?)
    fun close()
    fun showCompanyInfo(myCompanyInfo: MyCompanyInfo?)
    fun getInputName(): String
    fun getPhone(): String
    fun getCompany(): String
    fun getTag(): String
    fun getPosition(): String
    fun getEmail(): String
    fun getNotes(): String
    fun getDeletedShareIds(): List<String>?
    fun getUserMIds(): List<String>
    fun getAddress(): String
}
