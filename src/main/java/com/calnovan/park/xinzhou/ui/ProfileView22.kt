/*
 * Presenter implementing ProfileContract with only BasePresenter behavior, adding no members.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter

class ProfileView22 : BasePresenter<ProfileView2>(), ProfileContract
