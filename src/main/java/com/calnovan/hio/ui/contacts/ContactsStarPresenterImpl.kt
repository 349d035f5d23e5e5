/*
 * Presenter for the starred-contacts list that loads stars, loads them with their pick state, and
 * toggles one star's pick. Results reach the view through callbacks holding this presenter, and
 * each request is added as a disposable.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.park.base.ui.BasePresenter

class ContactsStarPresenterImpl : BasePresenter<ContactsStarView>(), ContactsStarPresenter {

    private val orgModel: OrgModel by lazy {
        OrgModel()
    }

    private val contactsModel: ContactsModel by lazy {
        ContactsModel()
    }

    override fun getSelectStarData(bizType: Int, corpId: Int, teamId: Int) {
        // teamId is accepted but not sent, so the query uses only bizType and corpId.
        addDisposable(orgModel.getStarListSelectData(bizType, corpId, StarSelectCallback(this)))
    }

    fun reloadStarList(bizType: Int, corpId: Int, teamId: Int) {
        // bizType and corpId go to StarListCallback, not to the model call.
        view?.showLoading()
        addDisposable(contactsModel.getStarListData(StarListCallback(this, bizType, corpId)))
    }

    fun setStarSelected(
        bizType: Int, corpId: Int, teamId: Int,
        selected: Boolean, fid: String
    ) {
        addDisposable(orgModel.setStarListSelectState(corpId, bizType, teamId,
            selected, fid, StarSelectResultCallback(this)))
    }

    /**
     * These aliases map the screen's chooseType, idType and maxNumber onto bizType, corpId and
     * teamId by position, so loadStarList(1, 5, 20) reloads with bizType 1, corpId 5 and teamId
     * 20.
     */
    fun loadStarList(chooseType: Int, idType: Int, maxNumber: Int) = reloadStarList(chooseType, idType, maxNumber)

    /** Picking modes reload the list with each star's pick state. */
    fun refreshStarList(chooseType: Int, idType: Int, maxNumber: Int) = getSelectStarData(chooseType, idType, maxNumber)

    /**
     * The same positional mapping applies here, so maxNumber arrives in setStarSelected as teamId.
     */
    fun checkContact(chooseType: Int, idType: Int, maxNumber: Int, selected: Boolean, fid: String) =
            setStarSelected(chooseType, idType, maxNumber, selected, fid)
}
