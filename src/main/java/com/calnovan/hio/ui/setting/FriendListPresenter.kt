/*
 * Presenter contract bound to FriendListView; it declares nothing beyond Presenter.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.park.base.ui.Presenter

interface FriendListPresenter : Presenter<FriendListView>
