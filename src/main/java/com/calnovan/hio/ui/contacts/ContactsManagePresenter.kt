/*
 * Presenter for a contacts member screen. It passes temporary-user, selected-user and outside
 * master and share changes to repository models. Each request carries a callback that reports back
 * to this presenter or its view. Each model is created lazily through a provider function.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.BusinessCardModel
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.hio.data.repository.TempUserModel
import com.calnovan.hio.data.user.User
import com.calnovan.park.base.ui.BasePresenter

class ContactsManagePresenter : BasePresenter<ContactsMemberView>(), OrgContactsPresenter {

    /**
     * lazy takes the provider as its initializer, so the model is built once, on first access.
     */
    private val orgModel: OrgModel by lazy(OrgModelProvider2)

    private val businessCardModel: BusinessCardModel by lazy(BusinessCardModelFactory2)

    private val tempUserModel: TempUserModel by lazy(TempUserModelProvider.instance)

    override fun addTempUsers(userList: List<String>) {
        // The second list is always empty, and the callback gets no reference to this presenter.
        tempUserModel.addTempUserChecked(
            userList,
            emptyList(),
            BooleanResultCallback()
        )
    }

    override fun loadSelectedUsers() {
        // SelectedUsersCallback receives this presenter so it can deliver the fetched list to the
        // view.
        orgModel.getSelectedUserList(2, 1, 0, SelectedUsersCallback(this))
    }

    override fun changeOutsideMaster2(masterUser: User, userId: String?, orgId: String?) {
        // addDisposable lets the base presenter keep the handle returned by the model call.
        addDisposable(
            businessCardModel.changeOutsideMaster(
                masterUser,
                userId,
                orgId,
                MasterUserCallback(this, masterUser)
            )
        )
    }

    override fun changeOutsideShares2(
        mapData: List<User>,
        shareList: List<String>,
        correlateIds: List<String>?,
        userId: String?,
        orgId: String?
    ) {
        // GroupMembersCallback gets the full user list mapData, while the model receives only the
        // share ids and correlate ids.
        businessCardModel.changeOutsideShares(
            shareList,
            correlateIds,
            userId,
            orgId,
            GroupMembersCallback(this, mapData)
        )
    }
}
