/*
 * Lets the user-info presenter push results to the screen: the loaded profile, error text, the
 * province list, and confirmed gender or avatar changes.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.entity.ProvinceData
import com.calnovan.hio.data.user.UserMineDetail
import com.calnovan.park.base.ui.BaseView

interface InfoView2 : BaseView {
    fun showUserInfo(info: UserMineDetail)
    fun showError(msg: String)
    fun showProvinces(provinceList: List<ProvinceData>)
    fun onGenderChanged(gender: Int)
    fun onAvatarUrlChanged(avatarUrl: String)
}
