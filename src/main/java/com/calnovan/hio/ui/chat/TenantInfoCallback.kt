/*
 * Handles the current tenant query for a chat. On success it passes the isEffective flag and the
 * chat id to the presenter's view; on error it shows the message through onDisturbChanged.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.entity.CurrentTenantData
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class TenantInfoCallback(
  private val presenter: ChatMessagePresenter,
  private val chatId: String
) : ResultCallback<ApiResponse<CurrentTenantData>>() {
  
  override fun onSuccess(data: ApiResponse<CurrentTenantData>) {
    val isEffective = data.data?.isEffective
    // A missing response body or missing flag leads to no view call at all.
    if (isEffective != null) {
      presenter.view?.onSettingLoaded(isEffective, chatId)
    }
  }
  
  override fun onError(code: Int, message: String) {
    presenter.view?.onDisturbChanged(message)
  }
}
