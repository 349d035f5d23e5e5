/*
 * Lists the updates the group setting presenter can push to its screen, from notice text and
 * settings to single members, loading state, errors, group exit and contact selection.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupSetting
import com.calnovan.hio.data.chat.GroupSettingMember
import com.calnovan.park.base.ui.BaseView

interface GroupSettingView : BaseView {

    fun showNotice(content: String)

    fun showGroupSetting(setting: GroupSetting)

    fun showMember(member: GroupSettingMember)

    fun showLoading()
    fun dismissLoading()

    fun refreshMembers()

    fun showError(message: String)

    fun exitGroupSuccess()

    fun showContactsSelect()
}
