package com.calnovan.hio.ui.contacts

import android.content.Context
import android.text.TextUtils
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.dto.DeleteWorkerDTO
import com.calnovan.hio.data.dto.SendFriendInviteDTO
import com.calnovan.hio.data.dto.SimpleInviteDTO
import com.calnovan.hio.data.dto.UpdateOutsideSharesDTO
import com.calnovan.hio.data.dto.UpdateWorkInfoDTO
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.data.repository.BusinessCardModel
import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.hio.data.repository.TempUserModel
import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.hio.event.ChatEvent
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.base.utils.AccountHelper
import org.greenrobot.eventbus.EventBus

/**
 * Presenter of EditBusinessCardOutsideContactActivity: adds, edits and deletes an outside contact's card.
 */
class EditBusinessCardOutsideContactPresenter : BasePresenter<EditBusinessCardOutsideContactView>() {
    private val model by lazy(BusinessCardModelFactory4)
    private val orgModel by lazy(OrgModelFactory4)
    private val tempUserModel by lazy(TempUserModelFactory)
    private val companyModel by lazy(CompanyModelProvider6.instance)

    /** Reloads the users picked in the org selector into the view. */
    fun refresh() {
        orgModel.getSelectedUserList(2, 1, 1, object : ResultCallback<List<SelectedUserData>>() {
            override fun onSuccess(data: List<SelectedUserData>) {
                view?.showUsers(data.map { it.user }.toMutableList())
            }

            override fun onError(code: Int, message: String) {
                view?.showErrorMessage(message)
            }
        })
    }

    fun loadCompanyInfo(tendId: String?, mobile: String?, mId: String?) {
        view?.showLoading()
        addDisposable(model.getOutsideInfo(tendId, mobile, mId, object : ResultCallback<MyCompanyInfo>() {
            override fun onSuccess(data: MyCompanyInfo) {
                view?.reload()
                view?.showCompanyInfo(data)
            }

            override fun onError(code: Int, message: String) {
                view?.reload()
                view?.showErrorMessage(message)
            }
        }))
    }

    /** Tags come from the R.array.Label resource, in resource order. */
    fun getTags(): List<String> {
        val context = view as? Context ?: return emptyList()
        return context.resources.getStringArray(R.array.Label).toList()
    }

    /** Marks the given users as already chosen before the org selector opens. */
    fun onSelectedUids(uids: List<String>) {
        addTempUsers(uids)
    }

    fun addTempUsers(shareList: List<String>) {
        tempUserModel.addTempUserChecked(shareList, emptyList(), BooleanResultCallback2())
    }

    fun deleteWorker(myCompanyInfo: MyCompanyInfo?) {
        val dto = DeleteWorkerDTO(myCompanyInfo?.sid ?: "", myCompanyInfo?.tendId, "1", myCompanyInfo?.mobile)
        view?.showLoading()
        addDisposable(companyModel.deleteWorkUser(dto, object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                view?.reload()
                EventBus.getDefault().post(ChatEvent("DELETE_OUTSIDE", null))
                view?.showMessage(data)
                view?.close()
            }

            override fun onError(code: Int, message: String) {
                view?.reload()
                view?.showErrorMessage(message)
            }
        }))
    }

    /** Checks run in order: name present, mobile present, mobile format; the first failure stops. */
    private fun checkInput(context: Context, checkMobile: Boolean): Boolean {
        val v = view ?: return false
        if (TextUtils.isEmpty(v.getInputName())) {
            v.showMessage(context.getString(R.string.contacts_error_name_empty))
            return false
        }
        if (!checkMobile) return true
        if (TextUtils.isEmpty(v.getPhone())) {
            v.showMessage(context.getString(R.string.contacts_mobile_must_empty))
            return false
        }
        if (!PhoneValidator.isMobileValid(v.getPhone())) {
            v.showMessage(context.getString(R.string.contacts_error_phone))
            return false
        }
        return true
    }

    /** A tag still equal to the selection prompt means that no tag was chosen. */
    private fun tagOf(context: Context): String? =
        view?.getTag()?.takeIf { it.isNotEmpty() && it != context.getString(R.string.contacts_select_tips) }

    fun createOutsideContact(context: Context, contactsCompany: ContactsCompany) {
        if (!checkInput(context, true)) return
        val v = view ?: return
        val shareUids = v.getUserMIds().filter { it != AccountHelper.getUserId() }
        val inviteDTO = SendFriendInviteDTO(
            AccountHelper.getUserId(), mutableListOf(SimpleInviteDTO(v.getPhone(), v.getInputName())), "3",
            null, 0, null, contactsCompany.tendId, contactsCompany.companyName, null, v.getPosition(), null,
            tagOf(context), v.getNotes(), v.getEmail(), v.getAddress(), shareUids, v.getCompany()
        )
        v.showLoading()
        addDisposable(model.createOutsideContacts(inviteDTO, object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                view?.reload()
                view?.onUpdateSuccess(data, null)
            }

            override fun onError(code: Int, message: String) {
                view?.reload()
                view?.showErrorMessage(message)
            }
        }))
    }

    /** Only the name is checked; the mobile of a card cannot change. */
    fun updateWorkInfo3(context: Context, contactsCompany: ContactsCompany, myCompanyInfo: MyCompanyInfo?) {
        if (!checkInput(context, false)) return
        val v = view ?: return
        val shares = UpdateOutsideSharesDTO(v.getDeletedShareIds(), v.getUserMIds())
        val dto = UpdateWorkInfoDTO(
            myCompanyInfo?.sid, "1", v.getInputName(), myCompanyInfo?.mobile, v.getEmail(), null, "-1",
            v.getPosition(), "-1", myCompanyInfo?.tendId ?: contactsCompany.tendId, tagOf(context), v.getNotes(),
            v.getCompany(), v.getAddress(), shares
        )
        v.showLoading()
        addDisposable(companyModel.updateWorkInfo(dto, object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                EventBus.getDefault().post(ChatEvent("CHANGE_OUTSIDE_MASTER", null))
                view?.reload()
                view?.onUpdateSuccess(data, dto)
            }

            override fun onError(code: Int, message: String) {
                view?.reload()
                view?.showErrorMessage(message)
            }
        }))
    }
}
