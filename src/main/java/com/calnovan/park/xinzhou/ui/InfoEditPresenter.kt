/*
 * Turns a profile edit into an update request, shows loading and submits it through AddressModel,
 * and InfoEditCallback handles the reply.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.api.request.AddressModel
import com.calnovan.park.xinzhou.dto.UpdateUserInfoDTO as UpdateInfoRequest

class InfoEditPresenter : BasePresenter<SendCodeView>(), SendCodeContract {
    private val model: AddressModel by lazy { AddressModel() }

    fun editInfo(editType: String, inputValue: String) {
        // Each known edit type fills only its own field; for example, "INFO_EDIT_NICK_NAME" with
        // "Tom" builds a request with only nickName set. Any other type sends an empty request.
        val request = when (editType) {
            "INFO_EDIT_NAME" -> UpdateInfoRequest(name = inputValue)
            "INFO_EDIT_NICK_NAME" -> UpdateInfoRequest(nickName = inputValue)
            "INFO_EDIT_PROFESSIONAL" -> UpdateInfoRequest(position = inputValue)
            else -> UpdateInfoRequest()
        }
        view?.showLoading()
        addDisposable(model.submitForm(request, InfoEditCallback(this, editType, inputValue)))
    }
}
