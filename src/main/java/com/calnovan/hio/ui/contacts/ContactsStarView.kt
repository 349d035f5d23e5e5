/*
 * View contract for the star contacts screen: it receives the star list, the result of a
 * selection, text messages, and show and hide calls for the loading state.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsStarList
import com.calnovan.hio.data.entity.ContactsStarSelectResult
import com.calnovan.park.base.ui.BaseView

interface ContactsStarView : BaseView {

    fun showStarList(list: List<ContactsStarList>)

    fun showStarSelectResult(result: ContactsStarSelectResult)

    fun showMessage(msg: String)

    fun showLoading()

    fun hideLoading()
}
