/*
 * Backs a contact detail form. It reads fields from the view, validates them, builds request DTOs
 * and hands them to lazily created models together with callbacks that hold this presenter.
 * Deleting and loading show the loading state before the request. Creating checks the name and
 * mobile before sending anything, while updating checks only the name.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.text.TextUtils
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.dto.DeleteWorkerDTO
import com.calnovan.hio.data.dto.SendFriendInviteDTO
import com.calnovan.hio.data.dto.SimpleInviteDTO
import com.calnovan.hio.data.dto.UpdateOutsideSharesDTO
import com.calnovan.hio.data.dto.UpdateWorkInfoDTO
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.repository.BusinessCardModel
import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.hio.data.repository.TempUserModel
import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.base.utils.AccountHelper

class CompanyContactsPresenter : BasePresenter<CreateCompanyDetailView>(), CompanyDetailView {
    private val model by lazy(BusinessCardModelFactory4)
    private val orgModel by lazy(OrgModelFactory4)
    private val tempUserModel by lazy(TempUserModelFactory)
    private val companyModel by lazy(CompanyModelProvider6.instance)

    /**
     * A null myCompanyInfo still sends a request: sid falls back to an empty string while tendId
     * and mobile stay null, and type is always "1".
     */
    override fun deleteWorker(myCompanyInfo: MyCompanyInfo?) {
        val tendCompanyId = myCompanyInfo?.sid ?: ""
        val tendId = myCompanyInfo?.tendId
        val mobile = myCompanyInfo?.mobile
        val workUserDTO = DeleteWorkerDTO(tendCompanyId, tendId, type = "1", mobile = mobile)
        view?.showLoading()
        addDisposable(
            companyModel.deleteWorkUser(
                workUserDTO, DeleteOutsideCallback(this)
            )
        )
    }

    /**
     * Shows loading, then fetches by mobile and company ids; FindByMemberResultPresenter receives
     * the result.
     */
    override fun loadOutsideInfo(mobile: String?, tendCompanyId: String?, tendId: String?) {
        view?.showLoading()
        addDisposable(
            model.getOutsideInfo(
                mobile,
                tendCompanyId,
                tendId,
                FindByMemberResultPresenter(this)
            )
        )
    }

    fun loadSelectedUsers() {
        // The numeric arguments are passed unchanged, and the result goes to a callback that holds
        // this presenter.
        orgModel.getSelectedUserList(2, 1, 1, SelectedUsersCallback4(this))
    }

    /**
     * Reads the Label string array from app resources on every call and returns it as a new list.
     */
    fun getLabelList(): List<String> {
        return BaseDataInit.instance.resources.getStringArray(R.array.Label).toList()
    }

    /**
     * Validates in order: name present, mobile present, mobile format. It stops at the first
     * failure with a message, then collects the optional fields and sends one invite DTO.
     */
    fun createOutsideContact(context: Context, contactsIten: ContactsCompany) {
        val name = view?.getName()
        if (TextUtils.isEmpty(name)) {
            view?.showMessage(context.resources.getString(R.string.contacts_error_name_empty))
            return
        }
        val mobile = view?.getMobile()
        if (TextUtils.isEmpty(mobile)) {
            view?.showMessage(context.resources.getString(R.string.contacts_mobile_must_empty))
            return
        }
        // The !! cannot throw here, because TextUtils.isEmpty returns true for null and the method
        // has already returned in that case.
        if (!PhoneValidator.isMobileValid(mobile!!)) {
            view?.showMessage(context.resources.getString(R.string.contacts_error_phone))
            return
        }
        val depart = view?.getDepartment()
        val position = view?.getJob()
        val email = view?.getEmail()
        val description = view?.getRemark()
        // The placeholder text for an unselected tag becomes null, so only a real choice is sent.
        val tag = view?.getTag()
                ?.takeIf { it != BaseDataInit.instance.resources.getString(R.string.contacts_select_tips) }
        val field = view?.getPosition()

        val selectUidList = view?.getSelectedUids()?.toMutableList()
        // Drops every entry equal to the current user id; for example [me, a, me] becomes [a].
        selectUidList?.removeAll { it == AccountHelper.getUserId() }
        // The invite carries a single entry built from the validated mobile and name.
        val wxFriendList = mutableListOf(SimpleInviteDTO(mobile, name))
        // tendId and companyName come from contactsIten; the fixed "3", 0 and null arguments are
        // passed unchanged.
        val inviteDTO = SendFriendInviteDTO(
                AccountHelper.getUserId(),
                wxFriendList,
                "3",
                null,
                0,
                null,
                contactsIten.tendId,
                contactsIten.companyName,
                null,
                position,
                null,
                tag,
                field,
                description,
                email,
                selectUidList,
                depart
        )
        addDisposable(model.createOutsideContacts(inviteDTO, ContactsDataCallback(this)))

    }

    /**
     * Unlike creation, only the name is validated. Company id and mobile come from myCompanyInfo
     * rather than the form, and tendId falls back to an empty string.
     */
    fun updateWorkInfo3(context: Context, contactsIten: ContactsCompany, myCompanyInfo: MyCompanyInfo?) {
        val name = view?.getName()
        if (TextUtils.isEmpty(name)) {
            view?.showMessage(context.resources.getString(R.string.contacts_error_name_empty))
            return
        }
        val depart = view?.getDepartment()
        val position = view?.getJob()
        val email = view?.getEmail()
        val description = view?.getRemark()
        val tag = view?.getTag()
                ?.takeIf { it != BaseDataInit.instance.resources.getString(R.string.contacts_select_tips) }
        val field = view?.getPosition()
        val selectUidList = view?.getSelectedUids()?.toMutableList()
        val managers = myCompanyInfo?.managers
        val manuserId = managers?.imUserId
        // The current user is removed from the share list only when the manager's imUserId equals
        // the current user id; otherwise the list is sent as selected.
        if (manuserId == AccountHelper.getUserId()) {
            selectUidList?.removeAll { it == AccountHelper.getUserId() }
        }

        val showOpList = view?.getShareUids()
        val tendCompanyId = myCompanyInfo?.sid
        val mobile = myCompanyInfo?.mobile
        val tendId = myCompanyInfo?.tendId ?: ""
        // getShareUids feeds deleteEsIds, and the filtered selection becomes shareUsers.
        val shareRuleDTO = UpdateOutsideSharesDTO(deleteEsIds = showOpList, shareUsers = selectUidList)
        val updateWorkUserDTO = UpdateWorkInfoDTO(
                tendCompanyId,
                "1",
                name,
                mobile,
                description,
                null,
                "-1",
                position,
                "-1",
                tendId,
                tag,
                field,
                depart,
                email,
                shareRuleDTO
        )
        view?.showLoading()
        // The callback receives the DTO that was sent as well as this presenter.
        companyModel.updateWorkInfo(updateWorkUserDTO, UpdateWorkInfoCallback2(this, updateWorkUserDTO))
    }

    fun addTempUsers(shareList: List<String>) {
        // Sends an empty second list; the callback holds no reference to this presenter.
        tempUserModel.addTempUserChecked(shareList, emptyList(), BooleanResultCallback2())
    }
}
