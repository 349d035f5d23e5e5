/*
 * Receives the community list and shows nothing on success; it only persists a community when the
 * choice is unambiguous, and reports failures to the view.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.model.CommunityInfo
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.base.utils.AccountHelper

class BannerListCallback(private val presenter: AdvertisementPresenter) : ResultCallback<List<CommunityInfo>>() {

    override fun onSuccess(data: List<CommunityInfo>) {
        showBanners(data)
    }

    private fun showBanners(data: List<CommunityInfo>) {
        // Only a list of exactly one entry is saved, with its id, name and tenantId; an empty list
        // or one with two or more entries changes nothing.
        if (data.size == 1) {
            val item = data[0]
            AccountHelper.saveCommunity(item.id, item.name, item.tenantId)
        }
    }

    override fun onFailure(code: Int, msg: String) = presenter.view?.showError(msg).run { }
}
