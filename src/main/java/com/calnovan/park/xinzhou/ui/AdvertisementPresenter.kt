/*
 * Fetches advertisements and a community list through lazily created models, handing results to
 * callbacks and registering each request for disposal.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.api.request.ConfigModel

class AdvertisementPresenter : BasePresenter<AdvertisementView>(), ContainerView {

    private val mainModel by lazy {
        ConfigModel()
    }

    /**
     * Created on first use, with LoginModelFactory2 acting as the initializer function.
     */
    private val communityModel by lazy(LoginModelFactory2)

    fun loadMainData() {
        addDisposable(mainModel.getAdvertisements(AdvertisementCallback(this)))
    }

    fun loadCommunityList() {
        // Searches with an empty keyword string.
        addDisposable(communityModel.searchCommunities("", BannerListCallback(this)))
    }
}
