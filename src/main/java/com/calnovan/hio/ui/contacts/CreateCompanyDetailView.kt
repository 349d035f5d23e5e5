/*
 * View contract for the company create and detail screens: getters give a presenter the form's
 * current input, and the show, success and loading callbacks let it report results back.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.UpdateWorkInfoDTO
import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.hio.data.user.User
import com.calnovan.park.base.ui.BaseView

interface CreateCompanyDetailView : BaseView {
    fun getCompanyName(): String
    fun getCompanyId(): String
    fun setCompanyId(companyId: String)
    fun getCompanyType(): String
    fun getProvince(): String
    fun getIndustries(): List<String>
    fun getPersonScale(): String
    fun getRemark(): String
    fun getPosition(): String
    fun getTag(): String
    /**
     * Entries may be null even when the list itself is not.
     */
    fun getMembers(): List<String?>
    fun showMyCompanyInfo(myCompanyInfo: MyCompanyInfo)
    fun showError(message: String)
    fun showMembers(members: List<User>)
    fun finishPage()
    fun hideLoading()
    fun showDisbandSuccess()
    /**
     * userWorkInfo defaults to null, so a success can be reported with only a message.
     */
    fun showUpdateInfoSuccess(message: String, userWorkInfo: UpdateWorkInfoDTO? = null)
    fun getName(): String?
    fun getMobile(): String?
    fun getDepartment(): String?
    fun getJob(): String?
    fun getEmail(): String?
    fun getSelectedUids(): List<String>?
    fun getShareUids(): List<String>?
    fun showMessage(message: String)
    fun showLoading()
    fun showSuccess(message: String?)
    fun showSelectedUsers(users: List<User>)
    fun showCompanyInfo(myCompanyInfo: MyCompanyInfo?)
    fun showLoadFailed()
    fun showWorkInfoUpdated(message: String, workInfo: UpdateWorkInfoDTO)
    fun showResult(result: String)
    fun onRequestSuccess()
}
